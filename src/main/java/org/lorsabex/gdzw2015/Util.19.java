package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;

public class Util extends Canvas implements Runnable{
	public static int BuyAnger;
	public static boolean angerMax=false;
    public int player_skillIndexRestore;
    static public int mapX;

    
    public boolean is_YJLQ;    
    public byte player_runCanAttTime;

    public int	player_transparentCount;
    public boolean player_transparent;
    public String PlayerWho,EnemyWho;
    public Sprite player;
    
    public void ai_playerState(Sprite spt,Sprite from,short nextState)
    {
        Sprite spt_box;
        // This counter is reset on every state change, whatever the target state.
        player_runCanAttTime=0;
        switch(nextState)
        {
        case 0:
            spt.vx=0;
            spt.ay=0;
            spt.vy=0;
            spt.vz=0;
            spt.jumpState=0;
            sprite_setAction(spt,0,spt.getDir(),true);
             break;
        case 1:
            // Direction 2 and direction 1 are matched exactly, while 4 and 8 are tested as bits. A
            // combined direction such as 6 therefore moves along z only, with vx set to 0.
            if(spt.getDir()==2)
            {
                if(isRightId(spt,4))
                    spt.vx= 3;
                else
                    spt.vx= 4;
                spt.vz=0;
            }
            else if(spt.getDir()==1)
            {
                 if(isRightId(spt,4))
                      spt.vx=-3;
                else
                    spt.vx=-4;
                spt.vz=0;
            }
            else if((spt.getDir()&4)!=0)
            {
                spt.vx=0;
                spt.vz=-3;
            }
            else if((spt.getDir()&8)!=0)
            {
                spt.vx=0;
                spt.vz=3;
            }
            sprite_setAction(spt,2,spt.getDir() ,false);
            break;
        // In this case only directions 2 and 1 set speed. Any other direction keeps the previous
        // vx and vz.
        case 2:
            if(spt.getDir()==2)
            {
                if(isRightId(spt,4))
                    spt.vx= 6;
                else
                    spt.vx=8;
                spt.vz=0;
            }
            else if(spt.getDir()==1)
            {
                if(isRightId(spt,4))
                    spt.vx=-6;
                else
                    spt.vx=-8;
                spt.vz=0;
            }

            sprite_setAction(spt,3 ,spt.getDir() ,false);
            break;
        case 3:
            if(spt.getDir()==2)
            {
                spt.vx=-4;
                spt.vz=0;
            }
            else if(spt.getDir()==1)
            {
                spt.vx=4;
                spt.vz=0;
            }
            sprite_setAction(spt,2,spt.getDir() ,false);
            break;
        case 8:
            spt.vy=-12;
            spt.ay= 4;
            // The leap goes against the facing: facing 2 gives vx -15. Case 529 uses the opposite
            // sign. vx is zeroed when the target cell is a wall, so the sprite stays out of it.
            if((spt.getDir()&2)!=0)
                spt.vx=-15;
            else
                spt.vx=15;

            if(isWall(getPhyId(spt.x,spt.x+spt.vx,spt.z,spt.z+spt.vz)))
                spt.vx=0;

            sprite_setAction(spt,4,spt.getDir() ,false);
            break;
        case 9:
            sprite_setAction(spt,21,spt.getDir(),true);
            break;
        case 16:
            sprite_setAction(spt,5,spt.getDir() ,false);
            break;
        case 256:
            sprite_setAction(spt,6,spt.getDir(),true);
            break;

        case 257:
            if(spt.jumpState==4)
                sprite_changeSpeed(spt,0,0,-25,3);
            else if(spt.jumpState==1)
                 sprite_changeSpeed(spt,-8,0,-25,3);
            else if(spt.jumpState==2)
                sprite_changeSpeed(spt,8,0,-25,3);
            sprite_setAction(spt,7,spt.getDir(),true);

            break;
        case 258:
            spt.ay= 3;

            sprite_setAction(spt,8,spt.getDir(),true);
            break;
        case 259:
            spt.vx=0;
            spt.ay=0;
            spt.vy=0;
            spt.vz=0;
            // release the box the sprite is standing on
            if(spt.isOnObjTop==true)
            {
                spt_box=null;
                // The search starts at index 1, so sprite 0 is never released here.
                for(int i=1;i<sprite_getSize();i++)
                {
                    Sprite spti=sprite_getOnIndex(i);
                    if(spti.nexus==player)
                    {
                        spt_box=spti;
                        break;
                    }
                }
                spt_box.nexus=null;
                spt.isOnObjTop=false;
                spt.isHideShadow=false;
            }

            sprite_setAction(spt,10,spt.getDir() ,true);
            Sprite collide_spt1 = sprite_collide(spt, spt.vx);
            // pushed against something near the screen edge: step back
            if(collide_spt1!=null)
            	{
                // The screen is taken as 480 wide. With w=30 and mapX=100, a sprite facing 2 at
                // x>520 is pushed back 20 to the left. A sprite facing 1 at x<160 is pushed 20 to
                // the right.
                if(spt.getDir()==2&&spt.x-mapX>480-spt.w*2||
                	spt.getDir()==1&&spt.x-mapX<spt.w*2)
                		spt.x+=spt.getDir()==2?-20:20;
            	}
            break;
        case 512:
            sprite_setAction(spt,15,spt.getDir() ,true);
            break;
            case 513:
            if(isRightId(spt,5))
                spt.vx=spt.getDir()==2?10:-10;
            sprite_setAction(spt,18 ,spt.getDir() ,true);
            break;
            case 514:
            if(isRightId(spt,2))
            {
                spt.vx=spt.getDir()==2?10:-10;
                sprite_changeSpeed(spt,spt.vx,0,-35,2);
            }
            else
            {
                isRightId(spt,4);
            }
            sprite_setAction(spt,19 ,spt.getDir() ,true);
            break;

        case 515:

            if(isRightId(spt,1))
            {
                shake_start(1,1,true);
            }
            else if(isRightId(spt,2))
            {

                shake_start(1,1,true);
            }
            else if(!isRightId(spt,7)&&isRightId(spt,8))
            {
                shake_start(1,1,true);

            }
            sprite_setAction(spt,20	 ,spt.getDir() ,true);
            break;
        case 516:

            sprite_setAction(spt,17 ,spt.getDir() ,true);
            break;
        case 517:

            sprite_setAction(spt,16 ,spt.getDir() ,true);
            break;
        case 518:
            if(isRightId(spt,7))
                spt.vx=spt.getDir()==2?3:-3;
            else if(isRightId(spt,4))
                spt.vx=spt.getDir()==2?3:-3;
            sprite_setAction(spt,30 ,spt.getDir() ,true);
            break;
        case 519:
            if(isRightId(spt,4))
                sprite_changeSpeed(spt,0,0,-20,3);
            sprite_setAction(spt,32 ,spt.getDir() ,true);
            break;
        case 520:
            sprite_setAction(spt,13 ,spt.getDir() ,true);
            break;
        case 521:
            if(isRightId(spt,1))
            {
                spt.vx=0;
                spt.vy=0;
                sprite_setAction(spt,14 ,spt.getDir() ,true);
                shake_start(2,2,true);
                break;
            }
            if(isRightId(spt,5))
            {
                sprite_setAction(spt,14 ,spt.getDir() ,true);
                spt.vx=spt.getDir()==2?10:-10;
                shake_start(2,2,true);
                break;
            }
            sprite_setAction(spt,14 ,spt.getDir() ,true);
            break;
        case 528:
            if(isRightId(spt,8))
            {
                spt.vx=0;
                sprite_setAction(spt,12,spt.getDir(),true);
            }
            break;



        case 529:
            player.skillIndex=0;
            player_skillIndexRestore=0;
            spt.vy=-12;
            spt.ay=4;
            // This jumps forward along the facing, unlike case 8, and it sets no action of its
            // own.
            if((spt.getDir()&2)!=0)
                spt.vx=10;
            else
                spt.vx=-10;
            if(isWall(getPhyId(spt.x,spt.x+spt.vx,spt.z,spt.z+spt.vz)))
                spt.vx=0;
            break;
        case 530:
            player.skillIndex=0;
            player_skillIndexRestore=0;
            sprite_setAction(spt,11 ,spt.getDir() ,true);
            break;
        case 535:
            if(isRightId(spt,3))
            {
                sprite_setAction(spt,12,spt.getDir(),true);
            }
            break;
        case 536:
            if(isRightId(spt,1))
                sprite_changeSpeed(spt,0,0,-20,4);
            else if(isRightId(spt,2))
            {
                spt.vx=spt.getDir()==2?15:-15;
                sprite_changeSpeed(spt,spt.vx,0,35,-2);
            }
            else if(isRightId(spt,5))
            {
                spt.vx=spt.getDir()==2?10:-10;
            }
            sprite_setAction(spt,33 ,spt.getDir() ,true);

            break;

        case 537:
            if(isRightId(spt,5))
            {
                sprite_setAction(spt,12,spt.getDir(),true);
                spt.vx=0;
            }
            break;
        case	768:
        case	769:
            // The hit sprite turns to face the attacker: an attacker facing 2 leaves it facing 1.
            // The combo count and wait time change on the hit sprite's nexus, not on the attacker.
            if((from.getDir()&2)!=0)
                spt.setDir(1);
            else
                spt.setDir(2);
            spt.nexus.combomNum++;
            spt.nexus. cWaitTime=0;
            // The hit offset, the light and action 22 are applied only when ai_decHp returns
            // false.
            if(!ai_decHp(spt,from))
            {
                sprite_attPosOffset(from,spt);
                sprite_setStartLight(spt,true,whichLight(from));
                sprite_setAction(spt,22,spt.getDir(),true);
            }
            break;
        case	770:
        case	771:
            spt.setDir( from.getDir());
            spt.vz=0;
            spt.ay= 3;
            spt.vy=-13;
            // The direction copied from the attacker is flipped here, and vx points the way the
            // attacker faces. An attacker facing 2 leaves this sprite facing 1 and moving at +8,
            // with vy -13 and ay 3 launching it upward.
            if((spt.getDir()&2)!=0)
            {
                spt.setDir(1);
                spt.vx=8;
            }
            else if((spt.getDir()&1)!=0)
            {
                spt.setDir(2);
                spt.vx=-8;
            }
            spt.nexus.combomNum++;
            spt.nexus. cWaitTime=0;
            if(!ai_decHp(spt,from))
            {
                // Knockback is cancelled when there is a wall ahead, a wall underfoot, or isScreen
                // holds for the pair.
                if(isWall(getPhyId(spt.x,spt.x+spt.vx,spt.z,spt.z+spt.vz))||
                   isWall(getPhyId(spt.x,spt.z))||
                   isScreen(spt,spt.nexus)
                  )
                {
                    spt.vx=0;

                }
                sprite_setAction(spt,24,spt.getDir(),true);
                sprite_setStartLight(spt,true,whichLight(from));
            }
            break;
        case	772:
            spt.ay= 3;
            spt.vy=-6;
            // This keeps the sign of the current knockback but cuts its size to 4 and gives a
            // smaller hop of -6.
            if(spt.vx>0)
                spt.vx=4;
            else
                spt.vx=-4;
            if(isWall(getPhyId(spt.x,spt.x+spt.vx,spt.z,spt.z+spt.vz))||
                    isWall(getPhyId(spt.x,spt.z)))
            {
                spt.vx=0;
            }
            sprite_setAction(spt,25,spt.getDir(),true);
            break;
        case 1024:
            sprite_setAction(spt,28,spt.getDir(),true);
            break;
        // Motion stops but the current action is left running.
        case 1792:
            spt.vx=0;
            spt.ay=0;
            spt.vy=0;
            spt.vz=0;
            break;
        case 2048:
            sprite_setAction(spt,27,spt.getDir() ,true);
            break;
        case	2816:
            player_transparentCount=50;
            player_transparent=true;

            // Respawn restores full hp, gives 50 counts of transparency and drops the sprite
            // through state 258.
            spt.hp=spt.maxHp;
            spt.setToMapY(0);
            ai_changeState(spt,(short)258);
            // vx is cleared after the state change, so nothing set by state 258 can leave
            // horizontal speed.
            spt.vx=0;

            break;
        case 3584:
            spt.vx=0;
            sprite_setAction(spt,28,spt.getDir(),true);
            break;
        case	3840:
            sprite_setAction(spt,29,spt.getDir(),true);
            break;
        default:
            break;

        }

    }

    /**
     * forLightId 1, 2 and 7 map to light 1, and every other id maps to 0.
     */
    public int whichLight(Sprite spt)
    {
        int id=0;
        switch(spt.forLightId)
        {
        case 1:
        case 2:
        case 7:
            id=1;
            break;
        default:
            break;
        }
        return id;
    }


    /**
     * Only the sprite named "玩家" (while is_YJLQ is off) and "enemyName" gain anger. The amount is
     * howMany/3 in integer division, so a howMany below 3 adds nothing.
     */
    public void addAnger(Sprite spt,int howMany)
    {
    	if(spt.name.equals("玩家")&&!is_YJLQ)
    	{    	  
    	  if(!angerMax)
    	  {
	          if(spt.star<3)
	          {
	        	  spt.sp+=howMany/3;
	          }
	          // sp above 128 converts into one star per call. For example, sp=120 plus howMany=30
	          // gives 130, which becomes sp 2 and one more star. Hitting the cap zeroes sp.
	          if(spt.sp>128)
	          {
	              spt.sp-=128;
	              spt.star ++;
	              if(spt.star>=3)
	              {
	                  spt.star=3;
	                  spt.sp=0;
	              }
	          }
    	  }
	         else
	         {
	        	 // With angerMax set, star plus BuyAnger is capped at 99 instead of star being
	        	 // capped at 3.
	        	 if(spt.star+BuyAnger<99)
		          {
		        	  spt.sp+=howMany/3;
		          }
		          if(spt.sp>128)
		          {
		              spt.sp-=128;
		              spt.star ++;
		              if(spt.star+BuyAnger>=99)
		              {
		                  spt.star=99-BuyAnger;
		                  spt.sp=0;
		              }
		          }
	        	 System.out.println("spt.star ="+spt.star);
	         }
    	}
        if(spt.name.equals("enemyName"))
        {
            if(spt.star<3)
            {
              spt.sp+=howMany/3;
            }
            if(spt.sp>128)
            {
                spt.sp-=128;
                spt.star ++;
                if(spt.star>=3)
                {
                    spt.star=3;
                    spt.sp=0;
                }
            }
        }
    }


    public int enemyKeyCode;
    public void enemy_key(Sprite spt,int key)
    {
    	 enemyKeyCode=key;
        // Keys are accepted only in states 0 and 1, and only when AI is not disabled.
        if((spt.state==0||spt.state==1)&&spt.isDisableAi == false)
        {
            // Key meaning depends on facing. While facing 1, key 0 runs forward (state 2); while
            // facing 2, it leaps back (state 8). Key 1 is the mirror of key 0, and keys 2 and 3 do
            // the same for walking.
            if(key==0 && spt.state!=2)
            {
                if(spt.getDir()==1)
                {
                    ai_changeState(spt,(short)2);
                }
                else if(spt.getDir()==2)
                {
                    ai_changeState(spt,(short)8);
                }
            }

            else if(key==1 && spt.state!=2)
            {
                if(spt.getDir()==1)
                {
                    ai_changeState(spt,(short)8);
                }
                else if(spt.getDir()==2)
                {
                    ai_changeState(spt,(short)2);
                }
            }
            else if(key==2)
            {
                if(spt.getDir()==1)
                {
                    ai_changeState(spt,(short)1);
                }
                else if(spt.getDir()==2)
                {
                    ai_changeState(spt,(short)3);
                }
            }

            else if(key==3)
            {
                if(spt.getDir()==1)
                {
                    ai_changeState(spt,(short)3);
                }
                else if(spt.getDir()==2)
                {
                    ai_changeState(spt,(short)1);
                }
            }

            else if(key==4)
            {
                // Anger costs one star and lasts 32*4 = 128 ticks. It cannot restart while
                // angerTime is still running.
                if(spt.angerTime<=0&&spt.star>0)
                {
                    spt.star--;
                    spt.angerTime=32*4;
                    ai_changeState(spt,(short)9);
                    shake_start(1,1,true);
                }
            }

            else if(key==5)
            {
                // This costs 42 sp. When sp is 42 or less, a star is broken instead: star 1 with
                // sp 10 becomes star 0 with sp 95.
                if(spt.star>0 || spt.sp>42)
                {
                    if(spt.sp>42)
                    {
                        spt.sp-=42;
                    }
                    else
                    {
                        spt.star--;
                        spt.sp+=85;
                    }

                    ai_changeState(spt,(short)513 );
                    // Skills 513, 516 and 520 set entries 0, 1 and 2, so both KeyBig arrays need
                    // at least three elements.
                    enemyKeyBig[0] = true;
                    sprite_setStartBigSlash(spt,0);
                }
            }
            else if(key==6)
            {
                if(spt.star>0 ||spt.sp>42*2)
                {
                    if(spt.sp>42*2)
                    {
                        spt.sp-=42*2;
                    }
                    else
                    {
                        spt.star--;
                        spt.sp+=42;
                    }
                    ai_changeState(spt,(short)516 );
                    sprite_setStartBigSlash(spt,0);
                    enemyKeyBig[1] = true;
                }

            }
            else if(key==7)
            {
                if(spt.star>0 )
                {
                    spt.star--;
                    ai_changeState(spt,(short)520 );
                    sprite_setStartBigSlash(spt,0);
                    enemyKeyBig[2] = true;
                }
            }
            else if(key==8 && sprite_getMainState(spt.state)!=1)
            {
            	spt.jumpState = 4;
            	ai_changeState(spt,(short)256);
            }

            else if(key==9 && sprite_getMainState(spt.state)!=1)
            {
               spt.jumpState = 1;
               ai_changeState(spt,(short)256);
            }

            else if(key==10 && sprite_getMainState(spt.state)!=1)
            {
                spt.jumpState = 2;
               ai_changeState(spt,(short)256);
             }
            else if(key==11 && sprite_getMainState(spt.state)!=2) {
                // skillIndex 0 to 2 gives the fist attack 512. Higher values switch to 517 with
                // action 16.
                if(spt.skillIndex<3) {
                	ai_changeState(spt,(short)512);
                    System.out.println("-----------SPT_ATT_FIST0---------111---------");
                }
                else {
                    ai_changeState(spt,(short)517);
                    sprite_setAction(spt,16 ,spt.getDir() ,true);
                }
            }
        }
    }


    boolean [] playerKeyBig;
    boolean [] enemyKeyBig;
    
    public int teachStep;
	public int IsInTeach;
	private String msg_infos;
	public boolean JumpOnce;
	// tutorial: each step waits for its key while both sprites stand
	public void player_teachKey(int key)
	{
		switch(teachStep)
		{

		case 0:
			// Each step accepts both a small raw code and a Canvas KEY_ constant. The constants
			// are the character codes '0' to '9', '*' and '#', so they never collide with raw 1 or
			// 5.
			if(key==1||key==KEY_NUM2)
			{
				teachStep=1;	
				player.jumpState=4;
				ai_changeState(player,(short)256);
				

			}
			break;		
		case 1:
			if(key==KEY_NUM5||(key==5))
			{
				// The step advances only when both sprites are in state 0. Otherwise the key is
				// ignored and the step stays.
				if(player.state==0 &&player.nexus.state==0)
				{
					teachStep=2;	
					ai_changeState(player,(short)512);				

				}				
			}

			break;
		case 2:
			if(key==KEY_NUM0)
			{
					if(player.state==0 &&player.nexus.state==0)
					{
						teachStep=3;
						player.angerTime=32*4;
						ai_changeState(player,(short)9);				
						shake_start(1,1,true);
					}				
			}
			break;		

		case 3:
			if(key==KEY_NUM7||key==KEY_STAR)
			{
					if(player.state==0 &&player.nexus.state==0)
					{			
						teachStep=4;
						ai_changeState(player,(short)513 	);	
						sprite_setStartBigSlash(player,0);
						playerKeyBig[0]= true;					
					}				
			}
			break;		
		case 4:
			if(key==KEY_NUM8||key==KEY_POUND)
			{	
					if(player.state==0 &&player.nexus.state==0)
					{		
						teachStep=5;
						playerKeyBig[1]= true;					
						ai_changeState(player,(short)516 	);
						sprite_setStartBigSlash(player,0);
					}				
			}
			break;
		case 5:
			if(key==KEY_NUM1||key==KEY_NUM7)
			{
				if(player.state==0 &&player.nexus.state==0)
				{
					
					
					// The opponent is made to jump through its own key path (key 9, jumpState 1)
					// along with the player.
					enemy_key(player.nexus,9);
					teachStep=6;
					player.jumpState=1;
					ai_changeState(player,(short)256);	
					
				}
			}
			break;
		case 6:
		// This runs on every call in step 6, whatever the key. It repeats the jump until the
		// player's action has started.
		if(!JumpOnce)
		{
			System.out.println("1111111111111122222");
			player.jumpState=1;
			enemy_key(player.nexus,9);
			if(!player.isActionOver)
			JumpOnce=true;		
		}
			if(key==36)
			{
					if(player.state==0 &&player.nexus.state==0)
					{
						teachStep=7;
						playerKeyBig[2]= true;	
						ai_changeState(player,(short)520 	);
						sprite_setStartBigSlash(player,0);				
					}				
			}
			break;
			
		case 7:
			if(key==KEY_NUM5||(key==5))
			{
				msg_infos=null;
				teachStep=0;
				JumpOnce=false;
				if(PlayerWho!=null&&PlayerWho!=null)
				{
					changeName(PlayerWho,EnemyWho);
				}
				// The break skips the state-3 switch, so a tutorial opened with IsInTeach 1
				// returns to game state 2.
				if(IsInTeach==1)
				{
					IsInTeach=0;
					setGameState(2,false);
					break;
				}
				setGameState(3,false);
			}
			break;	
		default:
			break;
		}		
	}
}
