package appeng.api.me.tiles;

import java.util.List;

/**
 * A tile with named settings, each with a String value from a list of options.
 */
public interface IConfigureableTile {

	List getConfigurations();

	String getConfiguration(String name);

	String setConfiguration(String name, String value);

	String nextConfiguration(String name);

	List getConfiguationOptions(String name);
}
