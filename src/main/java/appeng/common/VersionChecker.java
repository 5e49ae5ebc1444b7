package appeng.common;

import java.util.Date;

public class VersionChecker implements Runnable {

	private long delay = 0L;

	public VersionChecker(long previousTimeStamp)
	{
		long now = new Date().getTime();

		// Wait is four hours minus the time since the timestamp. Example: one hour elapsed gives
		// 14,400,000 - 3,600,000 = 10,800,000 ms. If the stamp is over four hours old, the delay
		// is clamped to 1.
		delay = (1000L * 60L * 60L * 4L) - (now - previousTimeStamp);

		if ( delay < 1 )
		{
			delay = 1;
		}
	}

	@Override
	public void run()
	{

	}

}
