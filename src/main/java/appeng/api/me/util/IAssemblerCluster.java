package appeng.api.me.util;

import unnamed.any;

/**
 * A group of molecular assemblers and accelerators working as one crafting CPU.
 */
public interface IAssemblerCluster {

	any getAssembler(int i);

	boolean canCraft();

	void addCraft();

	void cycleCpus();
}
