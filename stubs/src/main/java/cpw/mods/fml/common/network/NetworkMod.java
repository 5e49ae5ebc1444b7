// Stands in for the loader's @NetworkMod annotation: the packet handler classes per side and the
// channels they listen on.
package cpw.mods.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetworkMod {
	boolean clientSideRequired() default false;

	boolean serverSideRequired() default false;

	SidedPacketHandler clientPacketHandlerSpec() default @SidedPacketHandler(channels = {}, packetHandler = IPacketHandler.class);

	SidedPacketHandler serverPacketHandlerSpec() default @SidedPacketHandler(channels = {}, packetHandler = IPacketHandler.class);

	@Retention(RetentionPolicy.RUNTIME)
	public @interface SidedPacketHandler {
		String[] channels();

		Class<? extends IPacketHandler> packetHandler();
	}
}
