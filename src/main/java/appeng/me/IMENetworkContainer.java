package appeng.me;

/**
 * A container that shows a network inventory through a NetworkedIMEI.
 */
public interface IMENetworkContainer
{
	NetworkedIMEI GetNetworkIME();

	boolean isValid();

	void update();
}
