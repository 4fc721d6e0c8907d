/*
 * Builds the entitlement selection wizard page and forwards every choice made on it to the
 * controller. The user either picks an entitlement from a table of an account's entitlements or
 * types an activation key. Two radio buttons in one group switch between these modes, and only the
 * existing-entitlement button has a listener, so each switch reaches the controller through that
 * button's SELECTED and DESELECTED events. The controller drives the view back through
 * setSelectingEntitlement, setNextButtonEnabled and setAccount. Before the page appears,
 * preDisplay brings the controller in line with the widgets, and after it appears postDisplay
 * preselects a lone table row.
 */
package com.mathworks.activationclient.view.selection;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.LicenseTable;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.AccountFactoryImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.text.JTextComponent;

final class EntitlementSelectionPanelImpl extends CommercialActivationPanel implements EntitlementSelectionPanel
{  
    /**
     * Receives every user action from this page; it is fixed at construction and captured by the
     * listeners created in the constructor.
     */
    private final EntitlementSelectionPanelController controller;

    private final JButton nextButton;
    private final JTextComponent keyField;
    private final EntitlementTable entitlementTable;
    private final JScrollPane entitlementScrollPane;
    private final JRadioButton existingRadioButton;
    private final JRadioButton newRadioButton;
    private final JButton backButton;

    EntitlementSelectionPanelImpl( final InstWizardIntf installerIntf ,
                                   final EntitlementSelectionPanelController controller )
    {
        super( installerIntf, CommercialActivationComponentName.SELECTION_PANEL );

        this.controller = controller;
        final InstUtilResourceBundle resources = getResources();
        
        // The inner EntitlementTable reports its own selection changes to the controller, so no
        // separate selection listener is added here.
        entitlementTable = new EntitlementTable( this );
        entitlementTable.setName( CommercialActivationComponentName.SELECTION_ENTITLEMENT_TABLE.toString() );
        entitlementScrollPane = new JScrollPane( entitlementTable );
        // A zero preferred viewport size stops the table's row count from pushing up the page's
        // preferred height; the scroll pane's size then comes from the layout row it sits in.
        entitlementScrollPane.getViewport().setPreferredSize( new Dimension( 0, 0 ) ); 

        final SwingComponentFactory componentFactory = installerIntf.getSwingComponentFactory();

        // The same text also labels newRadioButton further down, so the field and its radio button
        // share one caption.
        final String selectTop = resources.getString( "select.top" ); 
        keyField = componentFactory.createTextField( CommercialActivationComponentName.SELECTION_ACTIVATION_KEY_FIELD, selectTop );
        keyField.getDocument().addDocumentListener( new AdapterDocumentListener( keyField )
        {
            @Override
            protected void setAdapterField( final String key )
            {
                // Each key the adapter reports from keyField's document is passed straight on, so
                // the controller's key follows typing instead of being read only when Next is
                // pressed.
                controller.setActivationKey( key );
            }
        } );

        // Buttons.
        final ButtonFactory buttonFactory = installerIntf.getButtonFactory();
        backButton = buttonFactory.createButton( WIButtonProperties.BACK, new AbstractAction()
        {
            public void actionPerformed( final ActionEvent event )
            {
                controller.backButton();
            }
        }, CommercialActivationComponentName.SELECTION_BACK_BUTTON );
        
        // Next uses NextAction rather than an inline action, so it can check the button's enabled
        // state before advancing.
        nextButton = buttonFactory.createButton( WIButtonProperties.NEXT, new NextAction(),
                                                                          CommercialActivationComponentName.SELECTION_NEXT_BUTTON );

        final JButton cancelButton = buttonFactory.createCancelButton( CommercialActivationComponentName.SELECTION_CANCEL_BUTTON );
        final JButton helpButton = buttonFactory.createButton( WIButtonProperties.HELP, new AbstractAction()
        {
            public void actionPerformed( final ActionEvent event )
            {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.SELECTION_HELP_BUTTON );
        
        // HTML components.
        final JComponent topLabel = componentFactory.createLabel( resources.getString( "licsel.bold" ) );
        topLabel.setFont( getBoldFont() );

        existingRadioButton = componentFactory.createRadioButton( resources.getString( "licsel.rb1" ),
                                                                  CommercialActivationComponentName.SELECTION_TABLE_RB );
        // newRadioButton has no listener of its own; selecting it deselects this button through
        // the group, so both directions of a switch arrive here.
        existingRadioButton.addItemListener( new ItemListener() {
            public void itemStateChanged( final ItemEvent itemEvent ) {
                final int state = itemEvent.getStateChange();
                controller.setSelectingEntitlement( state == ItemEvent.SELECTED );
                // On a switch to the key option, the field's current text is sent again, so the
                // controller holds the key already in the field even when nothing has been typed
                // since the switch.
                if ( state == ItemEvent.DESELECTED ) {
                    final String ak = keyField.getText();
                    controller.setActivationKey( ak );
                }
            }
        });
        
        newRadioButton = componentFactory.createRadioButton( selectTop, CommercialActivationComponentName.SELECTION_AK_FIELD_RB );
        
        final ButtonGroup selectionGroup = new ButtonGroup();
        selectionGroup.add( existingRadioButton );
        selectionGroup.add( newRadioButton );

        final String keyBottom = resources.getString( "key.bottom" );
        final MessageFormat keyPattern = new MessageFormat( keyBottom );
        // The localized help path becomes argument {0} of the key.bottom pattern; single quotes in
        // that resource must be doubled because MessageFormat treats them as quoting.
        final String pleaseContactPath = controller.getLocalizedHelpPath( resources.getString( "help.select" ) );
        final String keyMessage = keyPattern.format( new Object[] {
                pleaseContactPath
                } );
        final JComponent helpPane = new WIEditorPane( installerIntf, keyMessage );

        // Layout the bits and pieces.
        add( layoutButtons( new JButton[] { backButton, nextButton },
                            new JButton[] { cancelButton, helpButton } ), BorderLayout.SOUTH );

        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow( topLabel );
        panelBuilder.addRow( existingRadioButton );
        panelBuilder.addVerticalFillSubRow( entitlementScrollPane );
        panelBuilder.addRow( newRadioButton );
        panelBuilder.addSubRow( keyField );
        panelBuilder.addSubRow( helpPane );

        add( panelBuilder.buildPanel(), BorderLayout.CENTER );
        
        final String pageTitle = resources.getString( "licsel.title" );
        setDefaults( nextButton, entitlementTable, pageTitle );
        // Non-opaque radio buttons let the panel background show through behind them.
        existingRadioButton.setOpaque( false );
        newRadioButton.setOpaque( false );
    }

    public WIPanel getPanel()
    {
        return this;
    }
    
    public JButton getNextButton() {
        return nextButton;
    }

    /**
     * The action checks Next's enabled state itself, so firing it while Next is disabled does
     * nothing.
     */
    private class NextAction extends AbstractAction
    {
        public void actionPerformed( final ActionEvent event )
        {
            if ( nextButton.isEnabled() ) controller.nextButton();
        }
    }
    
    /**
     * A LicenseTable whose selection changes are turned into entitlement ids for the controller.
     */
    private class EntitlementTable extends LicenseTable
    {
        private EntitlementTable( final WIPanel panel )
        {
            // Starts with a freshly created account; setAccount later swaps in the real one.
            super( panel, new AccountFactoryImpl().createAccount() );
        }

        public void valueChanged( final ListSelectionEvent event )
        {
            // Events are ignored while the page is hidden and while a selection is still being
            // dragged, so the controller sees one final value per change.
            if ( isShowing() ) {
                if ( !event.getValueIsAdjusting() ) {
                    final int row = getSelectedRow();
                    String entitlementId = null;
                    // With no row selected, getSelectedRow returns -1 and the controller receives
                    // null. For example, selecting row 2 sends that row's id, and clearing the
                    // selection sends null.
                    if ( row > -1 ) {
                        entitlementId = getEntitlementIdAtRow( row );
                    }
                    controller.selectEntitlement( entitlementId );
                }
            }
        }
    }
       
    /**
     * Keeps the widgets consistent with the controller's mode: only the active input is enabled.
     * When this changes the radio selection, existingRadioButton's listener fires and reports the
     * mode back to the controller.
     */
    public void setSelectingEntitlement( final boolean selecting ) {
        entitlementTable.setEnabled( selecting );
        keyField.setEnabled( !selecting );
        existingRadioButton.setSelected( selecting );
        newRadioButton.setSelected( !selecting );
    }

    public void setNextButtonEnabled( final boolean enable ) {
        nextButton.setEnabled( enable );
    }

    public void setAccount( final Account account ) {
        // The controller's selection is cleared before the table switches accounts, so no id from
        // the previous account's rows stays selected.
        controller.selectEntitlement( null );
        entitlementTable.setAccount( account );
    }

    /**
     * Re-sends the current widget state so the controller matches what is shown before the page is
     * displayed. In table mode, an id is sent only when a row is selected; in key mode, the
     * field's text is sent.
     */
    public void preDisplay() {
        if ( existingRadioButton.isSelected() ) {
            controller.setSelectingEntitlement( true );
            final int row = entitlementTable.getSelectedRow();
            if ( row >= 0 ) {
                final String entitlementId = entitlementTable.getEntitlementIdAtRow( row );
                controller.selectEntitlement( entitlementId );
            }
        }
        else {
            controller.setSelectingEntitlement( false );
            final String ak = keyField.getText();
            controller.setActivationKey( ak );
        }
        super.preDisplay();
    }
    
    public void postDisplay() {
        // With exactly one entitlement, that row is selected automatically. Because the page is
        // now showing, the table's valueChanged passes its id to the controller.
        if ( entitlementTable.getRowCount() == 1 ) {
            entitlementTable.setRowSelectionInterval( 0, 0 );
        }
    }
    
    JButton getBackButton()
    {
        return backButton;
    }

    JScrollPane getEntitlementScrollPane()
    {
        return entitlementScrollPane;
    }

    LicenseTable getEntitlementTable() {
        return entitlementTable;
    }
    
    JRadioButton getExistingRadioButton()
    {
        return existingRadioButton;
    }

    JTextComponent getKeyField() {
        return keyField;
    }

    JRadioButton getNewRadioButton()
    {
        return newRadioButton;
    }
}
