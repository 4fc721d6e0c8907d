/*
 * Controller callbacks for the activation type panel: register it and store the SNU or Dc choice
 * in the model.
 */
package com.mathworks.activationclient.view.type;

import com.mathworks.activationclient.view.PanelControllerInterface;

public interface ActivationTypePanelController extends PanelControllerInterface
{
    public void setPanel( final ActivationTypePanel panel );

    public void updateModelSNU();

    public void updateModelDc();
}
