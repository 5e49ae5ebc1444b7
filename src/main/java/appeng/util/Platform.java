/*
 * Static helpers shared across the mod, plus an FML tick handler that periodically logs the size
 * of a shared-tag cache. The helpers check the FML side and cycle config enums. They close or
 * refresh the AppEngContainer views of players whose container points at a given tile. They
 * compare and merge ur entries by id, meta, ore id and recursive tag equality, find recipes,
 * collect and spawn block drops, and pair adjacent anm tiles into one kz. getOreID and
 * getSharedTagCompound are static synchronized, so they share the class lock while they use the
 * oreDic and sharedTagCompounts caches.
 */
package appeng.util;

import appeng.common.AppEng;
import appeng.common.AppEngSharedNBTTagCompound;
import appeng.common.AppEngTile;
import appeng.gui.AppEngContainer;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.oredict.OreDictionary;

import unnamed.amq;
import unnamed.anm;
import unnamed.any;
import unnamed.bp;
import unnamed.bq;
import unnamed.bt;
import unnamed.bv;
import unnamed.bx;
import unnamed.by;
import unnamed.bz;
import unnamed.cc;
import unnamed.cd;
import unnamed.iq;
import unnamed.kz;
import unnamed.la;
import unnamed.px;
import unnamed.ry;
import unnamed.ur;
import unnamed.wn;
import unnamed.wp;
import unnamed.yc;
import unnamed.ym;

public class Platform implements ITickHandler {

	/**
	 * Unseeded and shared by every caller of getRandomInt, so values differ from run to run.
	 */
	private static Random rdnSrc = new Random();
	/**
	 * Raw map from the packed (meta << 16) | c key to the OreDictionary result, written only
	 * inside synchronized getOreID.
	 */
	private static HashMap oreDic = new HashMap();

	/**
	 * Returns the absolute value of nextInt; spawnDrops takes it modulo 32 to build position
	 * offsets.
	 */
	public static int getRandomInt() {
		return Math.abs( rdnSrc.nextInt() );
	}

	/**
	 * Relies on getValues being ordered by ordinal: with 3 values and ordinal 2, pLoc becomes 3
	 * and wraps to index 0.
	 */
	public static IConfigEnum nextEnum(IConfigEnum ce) {
		IConfigEnum[] valList = ce.getValues();
		int pLoc = ce.ordinal() + 1;

		if ( pLoc >= valList.length )
			pLoc = 0;

		return valList[pLoc];
	}

	// close an appeng container...
	public static void closeContainers(AppEngTile te) {
		// Runs only when the effective side is not the client; on the client the call does
		// nothing.
		if ( !isClient() ) {
			MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
			if ( server != null ) {
				List PlayerList = server.ad().b;

				if ( PlayerList != null ) {
					for (int o = 0; o < PlayerList.size(); o++) {
						iq p = (iq) PlayerList.get( o );

						// Only players whose aq equals te.k.u.h are checked, and p.i() is called
						// only when their open AppEngContainer returns this exact tile reference.
						if ( p.aq == te.k.u.h ) {
							if ( p.bL != null ) {
								if ( p.bL instanceof AppEngContainer ) {
									any tc = ((AppEngContainer) p.bL).getTile();
									if ( tc == te )
										p.i();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Unlike closeContainers there is no side check; it does nothing when FML returns no server
	 * instance.
	 */
	public static void updateContainers(any te) {
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		if ( server != null ) {
			List PlayerList = server.ad().b;

			if ( PlayerList != null ) {
				for (int o = 0; o < PlayerList.size(); o++) {
					iq p = (iq) PlayerList.get( o );

					if ( p.aq == te.k.u.h ) {
						if ( p.bL != null ) {
							if ( p.bL instanceof AppEngContainer ) {
								any tc = ((AppEngContainer) p.bL).getTile();
								if ( tc != null && tc == te )
									((AppEngContainer) p.bL).updateClient();
							}
						}
					}
				}
			}
		}
	}

	public static boolean isClient() {
		return FMLCommonHandler.instance().getEffectiveSide().isClient();
	}

	public static boolean isServer() {
		return !isClient();
	}

	public static boolean isEmpty(ym w, int x, int y, int z) {
		int id = w.a( x, y, z );
		// Any id of zero or below counts as empty.
		return id <= 0;
	}

	/**
	 * Returns the sum of every matching entry's a, read before removal, while draining removeCount
	 * across matches in list order and mutating them. With matches of 5 and 10 and removeCount 7,
	 * the first becomes 0 and removeCount 2, the second becomes 8, and 15 is returned.
	 */
	public static int getItemCount(ur item, List list, int removeCount) {
		int total = 0;

		for (Object x : list) {
			if ( Platform.isSameItemType( (ur) x, item ) ) {
				total += ((ur) x).a;
				int before = ((ur) x).a;
				((ur) x).a -= removeCount;
				if ( ((ur) x).a < 0 )
					((ur) x).a = 0;
				removeCount -= before;
				if ( removeCount < 0 )
					removeCount = 0;
			}
		}

		return total;
	}

	/**
	 * Builds a new list through addStackToList, which clones each first occurrence; it may still
	 * set a negative a on an input entry to zero.
	 */
	public static List CondenseItemList(List items) {
		List list = new ArrayList();

		for (Object item : items) {
			Platform.addStackToList( list, (ur) item );
		}
		return list;
	}

	public synchronized static int getOreID(ur a) {
		if ( a == null )
			return -1;

		int meta = a.j();
		// Packs meta into the high bits and c into the low 16 bits, so it assumes c fits in 16
		// bits; meta 3 and c 260 give 196868.
		int value = ((meta << 16) | a.c);

		if ( oreDic.containsKey( value ) ) {
			return (Integer) oreDic.get( value );
		}
		int result = OreDictionary.getOreID( a );
		// Results of -1 are cached too, so repeated misses skip the OreDictionary lookup.
		oreDic.put( value, result );
		return result;
	}

	public static boolean isOreType(ur output, int oreID) {
		int oreId = Platform.getOreID( output );
		if ( oreId != -1 ) {
			return oreId == oreID;
		}
		return false;
	}

	/**
	 * A null tag and a tag whose d() is true are treated alike: the two match whenever each side
	 * is one of these.
	 */
	public static boolean sameStackStags(ur a, ur b) {
		if ( a == null && b == null )
			return true;
		if ( a == null || b == null )
			return false;
		if ( a == b )
			return true;

		bq ta = a.p();
		bq tb = b.p();

		if ( ta == tb )
			return true;
		if ( (ta == null && tb == null) || (ta != null && ta.d() && tb == null) || (tb != null && tb.d() && ta == null) || (ta != null && ta.d() && tb != null && tb.d()) )
			return true;
		// From here on at most one side is null, and a null side means the other has content, so
		// the result is false.
		if ( (ta == null && tb != null) || (ta != null && tb == null) )
			return false;

		// Shared compounds are compared by identity because getSharedTagCompound returns an
		// existing entry whenever NBTEqualityTest finds an equal one.
		if ( Platform.isShared( ta ) && Platform.isShared( tb ) )
			return ta == tb;

		return Platform.NBTEqualityTest( ta, tb );
	}

	/**
	 * Recursive comparison: mismatched a() ids fail at once, then each id casts both sides to one
	 * class and compares its a field. Lists are compared element by element in order, compounds
	 * key by key, and anything else falls back to equals.
	 */
	static public boolean NBTEqualityTest(cd A, cd B) {
		byte id = A.a();

		if ( id != B.a() )
			return false;

		switch (id) {
		case 1:
			return ((bp) A).a == ((bp) B).a;
		case 3:
			return ((bx) A).a == ((bx) B).a;
		case 4:
			return ((bz) A).a == ((bz) B).a;
		case 5:
			return ((bv) A).a == ((bv) B).a;
		case 6:
			return ((bt) A).a == ((bt) B).a;
		case 8:
			// Reference equality is tried first, then equals.
			return (((cc) A).a == ((cc) B).a) || A.equals( B );
		case 9:
			by lA = (by) A;
			by lB = (by) B;

			if ( lA.c() != lB.c() )
				return false;

			for (int x = 0; x < lA.c(); x++) {
				cd tag = lA.b( x );
				cd aTag = lB.b( x );

				if ( aTag == null )
					return false;
				if ( !Platform.NBTEqualityTest( tag, aTag ) )
					return false;
			}
			return true;
		case 10:
			bq ctA = (bq) A;
			bq ctB = (bq) B;

			Collection cA = ctA.c();
			Collection cB = ctB.c();

			if ( cA.size() != cB.size() )
				return false;

			for (Object x : cA) {
				cd tag = (cd) x;
				// Each of A's entries is looked up in B by its e() name; equal sizes plus every
				// lookup matching means both hold the same keys.
				cd aTag = ctB.a( tag.e() );

				if ( aTag == null )
					return false;
				if ( !Platform.NBTEqualityTest( tag, aTag ) )
					return false;
			}
			return true;
		default:
			return A.equals( B );
		}
	}

	/**
	 * Starts from cd.a(id) and overrides it per instanceof; the two container classes yield " {",
	 * after which logNBT prints their children one level deeper.
	 */
	static public String getNBTStringValue(cd b) {
		String value = cd.a( b.a() );
		if ( b instanceof bp )
			value = Byte.toString( ((bp) b).a );
		if ( b instanceof bz )
			value = Long.toString( ((bz) b).a );
		if ( b instanceof cc )
			value = ((cc) b).a;
		if ( b instanceof bt )
			value = Double.toString( ((bt) b).a );
		if ( b instanceof bv )
			value = Float.toString( ((bv) b).a );
		if ( b instanceof bx )
			value = Integer.toString( ((bx) b).a );
		if ( b instanceof bq )
			value = " {";
		if ( b instanceof by )
			value = " {";
		return value;
	}

	/**
	 * Linear scan each call, returning the first recipe in wn.a().b() order whose a(inventory,
	 * world) is true, or null.
	 */
	static public wp findMatchingRecipe(ry craftingInventory, yc world) {
		wn cm = wn.a();
		List rl = cm.b();
		for (int x = 0; x < rl.size(); x++) {
			wp r = (wp) rl.get( x );
			if ( r.a( craftingInventory, world ) )
				return r;
		}

		return null;
	}

	/**
	 * Indents three spaces per level and logs at severe level; the tag passed in is not printed
	 * itself, only its children, recursing into by and bq children.
	 */
	static public void logNBT(cd c, int level) {
		String indent = "";
		for (int x = 0; x < level; x++)
			indent = indent.concat( "   " );

		if ( c instanceof by ) {
			by l = (by) c;
			for (int x = 0; x < l.c(); x++) {
				cd b = l.b( x );
				FMLLog.severe( indent + b.e() + ": " + Platform.getNBTStringValue( b ) );
				if ( b instanceof by || b instanceof bq )
					Platform.logNBT( b, level + 1 );
			}
		}
		if ( c instanceof bq ) {
			bq l = (bq) c;
			for (Object g : l.c()) {
				cd b = (cd) g;
				FMLLog.severe( indent + b.e() + ": " + Platform.getNBTStringValue( b ) );
				if ( b instanceof by || b instanceof bq )
					Platform.logNBT( b, level + 1 );
			}
		}
	}

	/**
	 * Both arguments must be non-null, since isSameItemType does the null checks. When a has an
	 * ore id, b is compared only by ore id, so different c values can match. When a.f() is true
	 * and a.g() false, only c is compared.
	 */
	public static boolean isSameItemForDamageables(ur a, ur b) {
		int oreId = Platform.getOreID( a );
		if ( oreId != -1 ) {
			return oreId == Platform.getOreID( b );
		}

		if ( a.f() && !a.g() ) {
			return a.c == b.c;
		}

		return a.a( b );
	}

	static public boolean isSameItemType(ur a, ur b) {
		if ( a == null && b == null )
			return true;
		if ( a == null )
			return false;
		if ( b == null )
			return false;

		return isSameItemForDamageables( a, b );
	}

	static public boolean isSameItem(ur a, ur b) {
		if ( a == null && b == null )
			return true;
		if ( a == null )
			return false;
		if ( b == null )
			return false;

		// A j() of -1 on either side skips the a(b) comparison, leaving c plus tag equality.
		if ( a.j() == -1 || b.j() == -1 )
			return a.c == b.c && sameStackStags( a, b );

		return a.a( b ) && sameStackStags( a, b );
	}

	static public ur getItemStackVersion(yc w, int x, int y, int z) {
		int BlockID = w.a( x, y, z );
		if ( BlockID > 0 ) {
			amq blk = amq.p[BlockID];
			int metadata = w.h( x, y, z );

			blk.a( metadata, w.t, 0 );
			// The new ur gets 1 as its second argument and blk.b(metadata) as its third.
			return new ur( BlockID, 1, blk.b( metadata ) );
		}
		return null;
	}

	static public ur[] getBlockDrops(yc w, int x, int y, int z) {
		List out = new ArrayList();

		int bid = w.a( x, y, z );

		// Ids beyond amq.p, or a null entry, give an empty array.
		if ( (amq.p.length > bid) ) {
			amq which = amq.p[bid];
			if ( which == null )
				return new ur[0];

			out = which.getBlockDropped( w, x, y, z, w.h( x, y, z ), 0 );
		}

		return (ur[]) out.toArray( new ur[out.size()] );
	}

	// splits off the first stack that is a block
	static public OperationResult getBlockOperationResult(ur[] items) {
		// A stack qualifies when its c indexes a non-null amq.p entry with cm above zero; only the
		// first one is split off, and later qualifying stacks stay in temp.
		List temp = new ArrayList();
		ur block = null;

		for (ur stack : items) {
			if ( block == null && amq.p.length > stack.c ) {
				amq bl = amq.p[stack.c];
				if ( bl != null && bl.cm > 0 ) {
					block = stack;
					continue;
				}
			}

			temp.add( stack );
		}

		return new OperationResult( block, temp );
	}

	/**
	 * Attaches a new bq when the stack has none, so writes to the returned compound stay on the
	 * stack.
	 */
	static public bq openNbtData(ur stack) {
		bq compound = stack.p();

		if ( compound == null ) {
			stack.d( compound = new bq() );
		}

		return compound;
	}

	static public void spawnDrops(yc w, int x, int y, int z, List drops) {
		if ( Platform.isServer() ) {
			for (ur stack : (List<ur>) drops) {
				if ( stack != null && stack.a > 0 ) {
					// getRandomInt() % 32 gives 0..31; minus 16 and divided by 82 that spans about
					// -0.195 to 0.183 blocks.
					double offset_x = (Platform.getRandomInt() % 32 - 16) / 82.0;
					double offset_y = (Platform.getRandomInt() % 32 - 16) / 82.0;
					double offset_z = (Platform.getRandomInt() % 32 - 16) / 82.0;

					px ei = new px( w, (0.5d + offset_x) + x, (0.5d + offset_y) + y, (0.2d + offset_z) + z, stack.l() );
					w.d( ei );
				}
			}
		}
	}

	/**
	 * Checks the neighbours at +x, -x, +z and -z in that order for another anm and stops at the
	 * first. te must be an anm or the cast throws.
	 */
	static public la GetChestInv(Object te) {
		anm teA = (anm) te;
		any teB = null;

		Object o = teA.k.q( teA.l + 1, teA.m, teA.n );
		if ( !(o instanceof anm) )
			o = null;

		if ( o == null ) {
			teB = teA.k.q( teA.l - 1, teA.m, teA.n );
			if ( !(teB instanceof anm) )
				o = null;
			else {
				// On the negative side the two swap, so teA is always the lower-coordinate tile
				// passed first to kz.
				o = teA;
				teA = (anm) teB;
			}
		}

		if ( o == null ) {
			o = teA.k.q( teA.l, teA.m, teA.n + 1 );
			if ( !(o instanceof anm) )
				o = null;
		}

		if ( o == null ) {
			teB = teA.k.q( teA.l, teA.m, teA.n - 1 );
			if ( !(teB instanceof anm) )
				o = null;
			else {
				o = teA;
				teA = (anm) teB;
			}
		}

		if ( o == null ) {
			return teA;
		} else {
			return new kz( "", teA, (anm) o );
		}
	}

	private static boolean isShared(bq ta) {
		return ta instanceof AppEngSharedNBTTagCompound;
	}

	/**
	 * Used as a weak set with true values; an entry can disappear once nothing else strongly
	 * references its key.
	 */
	private static WeakHashMap sharedTagCompounts = new WeakHashMap();

	public static synchronized bq getSharedTagCompound(ur s) {
		int itemid = s.c;
		int meta = -1;

		// meta stays -1 unless both f() and g() are true.
		if ( s.f() && s.g() ) {
			meta = s.j();
		}

		bq tagCompound = s.p();
		// Returns null when d() is true; otherwise it scans the cache linearly and registers a new
		// clone on a miss.
		if ( tagCompound.d() )
			return null;

		for (AppEngSharedNBTTagCompound c : (Set<AppEngSharedNBTTagCompound>) sharedTagCompounts.keySet()) {
			if ( c.matches( itemid, meta ) && Platform.NBTEqualityTest( c, tagCompound ) ) {
				return c;
			}
		}

		AppEngSharedNBTTagCompound clone = AppEngSharedNBTTagCompound.createFromCompound( itemid, meta, tagCompound );
		sharedTagCompounts.put( clone, true );
		return clone;
	}

	/**
	 * Merges sub into matching entries. A negative count on either side is first zeroed when the
	 * other is positive, and the sum is done in long. Below MaxIntegerStackSize it is stored and
	 * the method returns; otherwise the entry is pinned at Integer.MAX_VALUE and the scan
	 * continues, so 2147483000 plus 1000 pins g and then appends a clone holding 1000.
	 */
	static public void addStackToList(List out, ur sub) {
		if ( sub != null ) {
			for (ur g : (List<ur>) out) {
				if ( isSameItem( g, sub ) ) {
					if ( g.a < 0 && sub.a > 0 )
						g.a = 0;
					if ( sub.a < 0 && g.a > 0 )
						sub.a = 0;

					long newSize = (long) g.a + (long) sub.a;
					if ( newSize < Platform.MaxIntegerStackSize ) {
						g.a = (int) newSize;
						return;
					} else {
						g.a = Integer.MAX_VALUE;
					}
				}
			}
			out.add( cloneItemStack( sub ) );
		}
	}

	static public ur cloneItemStack(ur sub) {
		// cloning stack...
		ur copy = new ur( sub.c, sub.a, sub.j() );
		// The tag from sub.p() is handed straight to d() on the new ur.
		copy.d( sub.p() );
		return copy;
	}

	/**
	 * Equal to Integer.MAX_VALUE, so a long sum at or above it cannot fit in an int.
	 */
	public static final long MaxIntegerStackSize = 2147483647L;

	@Override
	public void tickStart(EnumSet type, Object... tickData) {
	}

	/**
	 * Counts tickEnd calls between log lines; nothing is cleared.
	 */
	private int TicksSinceClear = 0;

	@Override
	public synchronized void tickEnd(EnumSet type, Object... tickData) {
		// The post-increment makes the log fire when the old value is 12001, which is once every
		// 12002 calls.
		if ( TicksSinceClear++ > 12000 ) {
			TicksSinceClear = 0;
			AppEng.log( "NBT Cache: " + sharedTagCompounts.size() );
		}
	}

	@Override
	public EnumSet ticks() {
		// Registers only for WORLD ticks.
		return EnumSet.of( TickType.WORLD );
	}

	@Override
	public String getLabel() {
		return "AppEng.Platform";
	}

}
