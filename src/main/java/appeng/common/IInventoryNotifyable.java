/*
 * Callbacks for internal inventory changes and for requests to resend tile state.
 */
package appeng.common;

public interface IInventoryNotifyable
{
	void InvChanged(AppEngInternalInventory inv, String Operation);
	void markForUpdate();
}
