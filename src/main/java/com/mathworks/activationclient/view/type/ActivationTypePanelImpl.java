/*
 * Builds the activation type wizard page, which offers two exclusive choices, SNU and Dc, each
 * shown as a multiline radio button beside an icon. Next starts disabled, and the item listener on
 * either button enables it once that button becomes selected. Pressing Next first stores the
 * choice in the model through the controller and then asks the controller to advance. Labels come
 * from the resource bundle, with the SNU and Dc names substituted into their message patterns, and
 * each accessible name is the same text with its HTML tags removed.
 */
package com.mathworks.activationclient.view.type;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIMultilineRadioButton;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

final class ActivationTypePanelImpl extends CommercialActivationPanel implements ActivationTypePanel
{
    private final JButton fNextButton;
    private final JButton backButton;
    /**
     * The multiline wrappers hold the real toggle buttons; names, listeners and group membership
     * go on the button from getButton, not on the wrapper.
     */
    private final WIMultilineRadioButton fDcRadioButton;
    private final WIMultilineRadioButton fSnuRadioButton;

    // Constructors -----------------------------------------------------------
   
    ActivationTypePanelImpl( final InstWizardIntf installerIntf,
                             final ActivationTypePanelController controller )
    {
        super( installerIntf, CommercialActivationComponentName.TYPE_PANEL );

        final InstUtilResourceBundle resources = getResources();

        // Buttons.
        final ButtonFactory buttonFactory = installerIntf.getButtonFactory();
        backButton = buttonFactory.createButton( WIButtonProperties.BACK, new AbstractAction()
                            {
                                public void actionPerformed( final ActionEvent event )
                                {
                                    controller.backButton();
                                }
                            }, CommercialActivationComponentName.TYPE_BACK_BUTTON );

        fNextButton = buttonFactory.createButton( WIButtonProperties.NEXT, new AbstractAction()
                            {
                                public void actionPerformed( final ActionEvent event )
                                {
                                    // Any state other than SNU selected, including neither button
                                    // selected, falls through to updateModelDc.
                                    if ( fSnuRadioButton.getButton().isSelected() ) {
                                        controller.updateModelSNU();
                                    }
                                    else {
                                        controller.updateModelDc();
                                    }

                                    // In both branches the model is updated before the controller
                                    // is asked to advance.
                                    controller.nextButton();
                                }
                            }, CommercialActivationComponentName.TYPE_NEXT_BUTTON );

        // No type is chosen at first, so Next stays disabled until one of the item listeners below
        // enables it.
        fNextButton.setEnabled( false );
       
        final JButton cancelButton = buttonFactory.createCancelButton( CommercialActivationComponentName.TYPE_CANCEL_BUTTON );
        final JButton helpButton = buttonFactory.createButton( WIButtonProperties.HELP, new AbstractAction()
                            {
                                public void actionPerformed( final ActionEvent event )
                                {
                                    controller.helpButton();
                                }
                            }, CommercialActivationComponentName.TYPE_HELP_BUTTON );

        // HTML components.
        final String section1Top = resources.getString( "type.bold" );
        final SwingComponentFactory componentFactory = installerIntf.getSwingComponentFactory();
        final JComponent topLabel = componentFactory.createLabel( section1Top );
        topLabel.setFont( getBoldFont() );
        
        final JEditorPane type1Middle = componentFactory.createWIEditorPane( installerIntf, 
                                                                             resources.getString( "type.top" ) ,
                                                                             CommercialActivationComponentName.TYPE_TOP_LABEL );
        
        // SNU radio button.
        final ImageIcon snuImage = getImageForPath( resources.getString( "image.snu" ) );
        final JLabel snuIconLabel = new JLabel( snuImage );        
        final String section2Top = resources.getString( "type.snu" );
        // MessageFormat puts snuName in place of {0}; for example, a pattern "Use {0}" with the
        // name "X" gives "Use X". Single quotes in the pattern must be doubled.
        final MessageFormat snuPattern = new MessageFormat( section2Top );
        final String snuName = resources.getString( "snu" );
        final String section2Bottom = snuPattern.format( new Object[] { snuName } );

        fSnuRadioButton = new WIMultilineRadioButton( installerIntf, section2Bottom );
        fSnuRadioButton.getButton().setName( CommercialActivationComponentName.TYPE_SNU_RB.toString() ); 
        // Screen readers get the label with its markup removed rather than the raw HTML string.
        fSnuRadioButton.getAccessibleContext().setAccessibleName( getNonHtmlText( section2Bottom ) );

        // DC radio button.
        final ImageIcon dcImage = getImageForPath( resources.getString( "image.dc" ) );
        final JLabel dcIconLabel = new JLabel( dcImage );
        final String section3Top = resources.getString( "type.dc" );
        final MessageFormat dcPattern = new MessageFormat( section3Top );
        final String section3Bottom = dcPattern.format( new Object[] { resources.getString( "dc" ) } );
        
        fDcRadioButton = new WIMultilineRadioButton( installerIntf, section3Bottom );
        fDcRadioButton.getButton().setName( CommercialActivationComponentName.TYPE_DC_RB.toString() ); 
        fDcRadioButton.getAccessibleContext().setAccessibleName( getNonHtmlText( section3Bottom ) );

        // The group makes the two buttons exclusive; neither is selected at the start because
        // nothing here calls setSelected.
        final ButtonGroup typeGroup = new ButtonGroup();

        // The listener only ever enables Next. Inside the group, a deselection always comes with
        // the other button becoming selected, so Next never needs to be disabled again.
        fSnuRadioButton.getButton().addItemListener( new ItemListener() {
            public void itemStateChanged( final ItemEvent itemEvent ) {
                if ( itemEvent.getStateChange() == ItemEvent.SELECTED )
                    setNextButtonEnabled( true );
            }
        });
        
        typeGroup.add( fSnuRadioButton.getButton() );
        
        fDcRadioButton.getButton().addItemListener( new ItemListener() {
            public void itemStateChanged( final ItemEvent itemEvent ) {
                if ( itemEvent.getStateChange() == ItemEvent.SELECTED )
                    setNextButtonEnabled( true );
            }
        } );
        
        typeGroup.add( fDcRadioButton.getButton() );
        
        // Layout the bits and pieces.
        add( layoutButtons( new JButton[] { backButton, fNextButton },
                            new JButton[] { cancelButton, helpButton } ), BorderLayout.SOUTH );

        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow( topLabel );
        panelBuilder.addRow( type1Middle );
        // Each row places the icon to the left of its radio button.
        panelBuilder.addRow( new JComponent[] { snuIconLabel, fSnuRadioButton } );
        panelBuilder.addRow( new JComponent[] { dcIconLabel, fDcRadioButton } );
        
        add( panelBuilder.buildPanel(), BorderLayout.CENTER );
        
        final String pageTitle = resources.getString( "type.title" );
        setDefaults( fNextButton, fSnuRadioButton, pageTitle );
        // Non-opaque wrappers let the panel background show through.
        fSnuRadioButton.setOpaque( false );
        fDcRadioButton.setOpaque( false );
    }

    private String getNonHtmlText( final String html )
    {
        // The reluctant pattern removes each tag on its own and keeps the text between tags; for
        // example, "<html><b>Dc</b></html>" becomes "Dc". Because "." does not match line breaks,
        // a tag split across lines is left in place.
        return html.replaceAll( "<.*?>", "" );
    }

    // Interface --------------------------------------------------------------

    public WIPanel getPanel()
    {
        return this;
    }
    
    public JButton getNextButton()
    {
        return fNextButton;
    }

    /**
     * This is also called by both item listeners when a type becomes selected.
     */
    public void setNextButtonEnabled( final boolean enabled )
    {
        fNextButton.setEnabled( enabled );
    }

    JButton getBackButton()
    {
        return backButton;
    }

    /**
     * The cast relies on getButton returning a toggle button.
     */
    JToggleButton getDcRadioButton()
    {
        return (JToggleButton)fDcRadioButton.getButton();
    }

    JToggleButton getSnuRadioButton()
    {
        // Like getDcRadioButton, this relies on getButton returning a toggle button.
        return (JToggleButton)fSnuRadioButton.getButton();
    }
}
