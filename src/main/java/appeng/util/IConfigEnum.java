package appeng.util;

/**
 * An enum setting that Platform.nextEnum can step through.
 */
public interface IConfigEnum
{
	IConfigEnum[] getValues();

	int ordinal();
}
