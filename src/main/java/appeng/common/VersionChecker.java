package appeng.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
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

	/**
	 * After the delay, reads the newest version's name (the first line at the address the config
	 * names) and hands it to AppEng; an empty address means no check.
	 */
	@Override
	public void run()
	{
		String address = AppEngConfiguration.versionCheckAddress;
		if ( address.length() == 0 )
			return;

		try
		{
			Thread.sleep( delay );

			BufferedReader in = new BufferedReader( new InputStreamReader( new URL( address ).openStream(), "UTF-8" ) );
			try
			{
				String newest = in.readLine();
				if ( newest != null && newest.trim().length() > 0 )
					AppEng.myInstance.setCurrentVersion( newest.trim() );
			}
			finally
			{
				in.close();
			}

			AppEng.config.lastLoaded = new Date().getTime();
			AppEng.config.save();
		}
		catch (Exception e)
		{
			AppEng.log( "Version check failed: " + e );
		}
	}

}
