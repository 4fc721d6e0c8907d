// Working replacement: a page of the wizard, a BorderLayout JPanel with layout helpers.
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.resources.ComponentName;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A wizard page. Buttons go at SOUTH (layoutButtons), the content at CENTER (createPanelBuilder).
 */
public class WIPanel extends JPanel implements Flippable {

    private static final int SPACE = 12;

    private final InstWizardIntf fApp;
    // Set by setDefaults, applied by the wizard each time the page is shown.
    JButton fDefaultButton;
    JComponent fInitialFocus;
    String fTitle;

    public WIPanel(final InstWizardIntf app, final ComponentName name) {
        super(new BorderLayout());
        fApp = app;
        setName(name.toString());
    }

    public InstWizardIntf getApp() {
        return fApp;
    }

    public InstUtilResourceBundle getResources() {
        return fApp.getResources();
    }

    public Font getBoldFont() {
        return getFont().deriveFont(Font.BOLD);
    }

    /**
     * @return the standard gap between components, in pixels
     */
    public int getSpace() {
        return SPACE;
    }

    /**
     * @return the left margin of the content; no side image is shown, so it is one gap
     */
    public int getMainImageWidth() {
        return SPACE;
    }

    /**
     * @return a right-aligned row with the first group, a gap, then the second group
     */
    public JPanel layoutButtons(final JButton[] leftGroup, final JButton[] rightGroup) {
        final JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (final JButton b : leftGroup) {
            row.add(b);
        }
        row.add(Box.createHorizontalStrut(SPACE));
        for (final JButton b : rightGroup) {
            row.add(b);
        }
        row.setOpaque(false);
        return row;
    }

    public WIPanelBuilder createPanelBuilder() {
        return new WIPanelBuilder(this);
    }

    /**
     * @param defaultButton pressed by Enter
     * @param initialFocus gets the focus when the page is shown
     * @param title window title while the page is shown
     */
    public void setDefaults(final JButton defaultButton, final JComponent initialFocus, final String title) {
        fDefaultButton = defaultButton;
        fInitialFocus = initialFocus;
        fTitle = title;
    }

    /**
     * @param resourcePath class-path location of the image, relative to this page's class
     * @return the image
     */
    public ImageIcon getImageForPath(final String resourcePath) {
        return new ImageIcon(getClass().getResource(resourcePath));
    }

    /**
     * Runs before the page is shown.
     */
    public void preDisplay() {
    }

    /**
     * Runs after the page is shown.
     */
    public void postDisplay() {
    }

    public void flipBackTo() {
        ((InstWizard) fApp).getCardPanel().show(this);
    }
}
