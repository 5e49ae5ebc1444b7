package appeng.api;

import java.util.List;

import unnamed.ur;

/**
 * What an interface crafting request asks for and the materials it uses (ur stacks).
 */
public class InterfaceCraftingRequest {

	public ur Request;
	public List UsedMaterials;
}
