/*
 * Accepts only assembler patterns whose isEncoded() is true. On the client, while either shift key
 * is held, the display stack becomes the pattern's output. An empty slot or a stack with no
 * pattern falls back to the parent's c().
 */
package appeng.slot;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.util.Platform;

import org.lwjgl.input.Keyboard;

import unnamed.la;
import unnamed.ur;

public class SlotEncodedPattern extends AppEngSlot
{
	public SlotEncodedPattern(la inv, int slotnum, int x, int y)
	{
		super(inv, slotnum, x, y);
	}

	@Override
	public ur getDisplayStack()
	{

		if (Platform.isClient())
		{
			if (Keyboard.isKeyDown(Keyboard.KEY_RSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_LSHIFT))
			{
				ur is = super.c();
				if (is == null)
					return super.c();
				IAssemblerPattern ap = Util.getAssemblerPattern(is);
				if (ap == null)
					return super.c();
				return ap.getOutput().l();
			}
		}

		return super.c();
	}

	@Override
	public boolean a(ur i)
	{
		if (Util.isAssemblerPattern(i))
		{
			IAssemblerPattern ap = Util.getAssemblerPattern(i);
			return ap.isEncoded();
		}

		return false;
	}
}
