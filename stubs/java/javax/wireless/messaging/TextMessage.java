/* Stand-in for J2ME's javax.wireless.messaging.TextMessage: the address and the text. */
package javax.wireless.messaging;

public class TextMessage {
	private String address, text;

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setPayloadText(String text) {
		this.text = text;
	}

	public String getPayloadText() {
		return text;
	}
}
