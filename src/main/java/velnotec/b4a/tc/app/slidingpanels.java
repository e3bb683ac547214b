package velnotec.b4a.tc.app;

import anywheresoftware.b4a.BA;

/**
 * Code module that slides the panels of a _slidingdata in from the side. Left moves to the next
 * panel, wrapping after the last; right to the previous one.
 */
public class slidingpanels {
private static slidingpanels mostCurrent = new slidingpanels();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public language _language = null;
public charts _charts = null;
public static class _slidingdata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper[] Panels;
/**
 * Index of the panel that is shown, or that a running slide ends on; -1 before the first slide.
 */
public int currentPanel;
/**
 * -1 when no further step is pending. The slides here end in one step.
 */
public int targetPanel;
public int Duration;
public void Initialize() {
IsInitialized = true;
Panels = new anywheresoftware.b4a.objects.PanelWrapper[0];
currentPanel = 0;
targetPanel = 0;
Duration = 0;
}
}
public static String  _animationend(BA _ba,velnotec.b4a.tc.app.slidingpanels._slidingdata _sd) throws Exception{
int _i = 0;
// only the current panel stays visible, also when the caller changed currentPanel after the slide
// had started
{
final int step1 = 1;
final int limit1 = (int) (_sd.Panels.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_sd.Panels[_i].setVisible(_i==_sd.currentPanel);
 }
};
return "";
}
/**
 * Sets currentPanel at once and starts the slide; "Animation1_AnimationEnd" is raised when the new
 * panel has arrived.
 */
public static String  _changepanel(BA _ba,velnotec.b4a.tc.app.slidingpanels._slidingdata _sd,boolean _left) throws Exception{
int _oldpanel = 0;
int _width = 0;
int _direction = 0;
anywheresoftware.b4a.objects.AnimationWrapper _ain = null;
anywheresoftware.b4a.objects.AnimationWrapper _aout = null;
_ain = new anywheresoftware.b4a.objects.AnimationWrapper();
_aout = new anywheresoftware.b4a.objects.AnimationWrapper();
_oldpanel = _sd.currentPanel;
if (_left) { 
_sd.currentPanel = (int) ((_oldpanel+1)%_sd.Panels.length);
_direction = (int) (1);
 }else {
_sd.currentPanel = (int) ((_oldpanel-1+_sd.Panels.length)%_sd.Panels.length);
_direction = (int) (-1);
 };
_width = _sd.Panels[_sd.currentPanel].getWidth();
_sd.Panels[_sd.currentPanel].setVisible(true);
_ain.InitializeTranslate(_ba,"Animation1",(float) (_direction*_width),(float) (0),(float) (0),(float) (0));
_ain.setDuration((long) (_sd.Duration));
_ain.Start((android.view.View)(_sd.Panels[_sd.currentPanel].getObject()));
if (_oldpanel>=0 && _oldpanel!=_sd.currentPanel) { 
_aout.InitializeTranslate(_ba,"",(float) (0),(float) (0),(float) (-_direction*_width),(float) (0));
_aout.setDuration((long) (_sd.Duration));
_aout.Start((android.view.View)(_sd.Panels[_oldpanel].getObject()));
 };
return "";
}
/**
 * Hides all panels; no panel is shown until the first _changepanel.
 */
public static String  _initialize(BA _ba,velnotec.b4a.tc.app.slidingpanels._slidingdata _sd,int _duration) throws Exception{
int _i = 0;
_sd.Duration = _duration;
_sd.currentPanel = (int) (-1);
_sd.targetPanel = (int) (-1);
{
final int step4 = 1;
final int limit4 = (int) (_sd.Panels.length-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_sd.Panels[_i].setVisible(false);
 }
};
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
