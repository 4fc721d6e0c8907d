/*
 * Callbacks the entitlement selection panel uses: it registers itself, reports the chosen
 * entitlement id, the typed activation key and which input mode is active, and asks for localized
 * help paths.
 */
package com.mathworks.activationclient.view.selection;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface EntitlementSelectionPanelController extends PanelControllerInterface
{
    public void setPanel( final EntitlementSelectionPanel panel );

    public void selectEntitlement( final String entitlementId );

    public void setActivationKey( final String ak );
    
    public void setSelectingEntitlement( final boolean selecting );
    
    public String getRootDir();
    
    public String getLocalizedHelpPath( String path );
}
