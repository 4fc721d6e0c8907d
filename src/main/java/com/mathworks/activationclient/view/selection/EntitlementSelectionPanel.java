package com.mathworks.activationclient.view.selection;

import com.mathworks.activationclient.view.PanelInterface;
import com.mathworks.mlwebservices.Account;

/**
 * Panel that picks one of the account's entitlements or takes a typed activation key.
 */
public interface EntitlementSelectionPanel extends PanelInterface {

    /**
     * Refills the entitlement table from the account.
     */
    void setAccount(Account account);

    /**
     * True enables the table, false the activation key field.
     */
    void setSelectingEntitlement(boolean selecting);
}
