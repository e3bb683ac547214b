/*
 * Connects over Bluetooth serial to a paired measuring device, parses each text reading into a
 * value and unit, shows it and can speak it, stores it in a value table, keeps running min, max,
 * mean and deviation, marks readings outside stored limits, draws line or bar charts, and saves or
 * loads the table as CSV. The Activity callbacks at the top forward lifecycle, menu, key and
 * permission events to the B4A runtime, which raises named events handled by the static underscore
 * methods. Nearly all state is static, with _val_number as the next free slot. _process_globals
 * runs once per process and _globals once per instance, both before _activity_create.
 */
package velnotec.b4a.tc.app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Hosts the screen and bridges Android callbacks to the runtime. Lifecycle steps become
 * activity_create, activity_resume and activity_pause events, and menu, key, focus and permission
 * callbacks become events of their own. The static mostCurrent names the instance currently in
 * front, and the event handlers reach their views only through it.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no instance is in
	 * front; handlers that dereference it must not run then.
	 */
	public static main mostCurrent;
	/**
	 * Cleared by onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, then false for every
	 * later recreation; it becomes the FirstTime argument of _activity_create.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process globals of this and the other modules are
     * built once per process, not once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and kept across activity recreations, so the
	 * event table loaded by loadHtSubs and the process objects stay in place.
	 */
	public static BA processBA;
	/**
	 * Per-instance context, null from onCreate until afterFirstLayout builds it; onResume uses
	 * that null to tell a fresh creation from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it still exists and is not the new one.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist, looked up on
     * the first key event of each instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the device scale; later
		// creations reuse them and close the instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "velnotec.b4a.tc.app", "velnotec.b4a.tc.app.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag, so nothing treats
        // it as running before activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous instance's context before the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The create event waits for the first layout pass, because sizes such as PerXToCurrent
        // need a measured layout. When the starter helper returns true the poll is posted here
        // after 5 ms; wl is handed to the helper in either case.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Builds the instance context and raises the events in the order they need: process globals,
	 * then the per-instance globals that create the view wrappers, then activity_create, then
	 * activity_resume. Both this != mostCurrent checks stop a superseded instance; the second
	 * covers a newer instance that became current while activity_create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "velnotec.b4a.tc.app", "velnotec.b4a.tc.app.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "velnotec.b4a.tc.app.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _process_globals must run before _globals and _activity_create, which read the process
        // objects it creates, such as _serial1 and _tts1.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after the event, so _activity_create sees true exactly on the
		// first creation of the process.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu after activity_create has added its items. The call goes
        // through reflection, is limited to API 11 or newer, and a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items added by AddMenuItem during activity_create; onCreateOptionsMenu turns them
	 * into real menu entries. Duplicates are kept, so the items "1" and "2" added for each arrow
	 * event become four entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the menu from menuItems unless the oncreateoptionsmenu hook handles it, and returns
	 * false, so no menu shows, when no item was added. Each entry gets a listener with its event
	 * name lowercased, so "mnuConnect" raises mnuconnect_click and reaches _mnuconnect_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; errors from the reflective calls are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room, on
                    // API 11 or newer.
                    if (mi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
	/**
	 * The home button raises activity_actionbarhomeclick and is consumed; every other item goes to
	 * the platform default.
	 */
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;

 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Focus changes are raised only when an activity_windowfocuschanged handler exists.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises eventName plus "_click" from the UI thread, passing the item title as sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class used as event target, as when table2 and table3 are initialized in
     * _activity_create.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Decides whether a key press is consumed. A registered onkeydown hook wins first; otherwise,
     * with an activity_keypress handler present, that handler's answer decides. Without the
     * handler the key goes to the platform default in onKeyDown.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18 on Back is reported as consumed at once, and the event is raised later
            // from a posted runnable.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				// The posted runnable calls runDirectly later, so a false answer from the handler
				// for Back still finishes the activity.
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
    }
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of true or null consumes the key. False also consumes Back, after
		 * finishing the activity; for any other key false is returned so the platform handles it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}

	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same order as onKeyDown: hook first, then a cached check for activity_keyup, whose true or
	 * null result consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls return it rather than the launching one.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with isFinishing as UserClosed, only for an instance that finished
     * creation and is still current. Afterwards mostCurrent is null, and an instance paused
     * without finishing is kept in previousOne so the next onCreate can finish it.
     */
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause handler runs.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Forgets previousOne so a destroyed instance is not finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again and posts the resume event rather than raising it inside
     * the callback.
     */
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	/**
	 * Raises activity_resume after onResume returns, but only if the instance it was built for is
	 * still current; the weak reference keeps the queued message from holding the activity.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
	}
	/**
	 * Results are handed to processBA first; the hook then sees request and result codes, but not
	 * the data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which creates this instance's view wrappers
	 * before activity_create loads layouts into them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, each with a granted flag; a
     * request for two permissions yields two events. The resumable subs waiting in WaitFor read
     * these as result[0] and result[1].
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }

    }
    /**
     * True from onCreate or onResume until onPause clears mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static anywheresoftware.b4a.objects.Timer _tmranimation = null;
/**
 * Panel shown when the activity paused without the user closing it, 0 otherwise; _activity_create
 * restores it as currentPanel minus 1 before one _changepanel(true).
 */
public static int _currentpanelbeforepaused = 0;
public static anywheresoftware.b4a.obejcts.TTS _tts1 = null;
public static anywheresoftware.b4a.objects.Serial _serial1 = null;
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter1 = null;
/**
 * Built in _serial1_connected on the serial input stream only; each received chunk arrives in
 * _astreams_newdata.
 */
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astreams = null;
/**
 * Initialized with a 500 ms interval on first creation; it runs while a memory transfer is
 * received, and _timer2_tick ends the transfer.
 */
public static anywheresoftware.b4a.objects.Timer _timer2 = null;
/**
 * True from a successful Serial1 connect until _mnudisconnect_click.
 */
public static boolean _connected = false;
/**
 * True from a _datas_click memory request until _timer2_tick finishes. While it is set,
 * _astreams_newdata collects chunks instead of showing single readings, and _tc_main shows no
 * limit toasts or red status.
 */
public static boolean _tc_read = false;
public static boolean _speech_active = false;
/**
 * Set by _calculate_stat when a reading's unit differs from the first unit of the series.
 */
public static boolean _statfehler = false;
public static String _speechtext = "";
public static int _mu_pos = 0;
public static int _base_pos = 0;
public static int _komma_pos = 0;
public static int _doppelpkt_pos = 0;
public static int _anzahl_pos = 0;
/**
 * Record count read from the transfer header; it scales the progress bar, and 0 means not yet
 * read.
 */
public static int _maxanzahl = 0;
public static String _maxanzahlstr = "";
public static String _act_value = "";
public static String _anz_text = "";
/**
 * Latest parsed reading after unit conversion, for example 0.125 mm stored as 125 with unit µm.
 */
public static double _statcurrentvalue = 0.0;
public static double _statabsvalue = 0.0;
public static double _onlinelimit = 0.0;
public static int _zaehler = 0;
public static int _progress_zaehler = 0;
/**
 * "<", ">" or "" from the last _tc_main limit check; shown in table3 and used by _activity_resume
 * to restore the status colour.
 */
public static String _limit_sign = "";
public static anywheresoftware.b4a.objects.AdminManager _android = null;
public static anywheresoftware.b4a.objects.Serial.BluetoothAdmin _admin = null;
/**
 * Failed connect attempts: 0 for the first secure connect, 1 for the insecure retry; reset after
 * the second failure and on disconnect.
 */
public static int _connect_count = 0;
/**
 * Index picked in the paired-device list, kept so the retry connects to the same device.
 */
public static int _res = 0;
/**
 * Signed and absolute running extremes; _reset_statistic sets both minima to 65000 and both maxima
 * to 0 so the first reading replaces them.
 */
public static double _minimum = 0.0;
public static double _maximum = 0.0;
public static double _minimumabs = 0.0;
public static double _maximumabs = 0.0;
public static double _mean = 0.0;
public static double _dev = 0.0;
public static double _meanabs = 0.0;
/**
 * Sums and sums of squares from which _calculate_stat derives mean and standard deviation.
 */
public static double _sum = 0.0;
public static double _sum2 = 0.0;
public static double _sumabs = 0.0;
public static double _sum2abs = 0.0;
public static String _anz_min = "";
public static String _anz_max = "";
public static String _anz_mean = "";
public static String _anz_dev = "";
public static String _min_limit = "";
public static String _max_limit = "";
/**
 * Limits read from MinLimit.txt and MaxLimit.txt in the internal folder; 0 stands for no limit,
 * and several checks need both to be nonzero or positive.
 */
public static double _dbl_min_limit = 0.0;
public static double _dbl_max_limit = 0.0;
public static double _graph_scalemin = 0.0;
public static double _graph_scalemax = 0.0;
/**
 * Selects the bar chart over the line chart; set by _label15_click and cleared by _label14_click.
 */
public static boolean _bar_activ = false;
/**
 * Axis label interval: each point whose index is a multiple of it gets a label.
 */
public static int _scale_number = 0;
public static String _openfile = "";
public static String _unit = "";
public static String _merkunit = "";
/**
 * Material text per value slot, shown in table3's fourth column.
 */
public static String[] _base_mat = null;
/**
 * Value per slot as formatted by _tc_main, read back by the chart builders and by the limit check.
 */
public static String[] _tab_value = null;
/**
 * Next free slot in _tab_value and _base_mat and the next table3 row number. _reset_statistic sets
 * it to 1 and _calculate_stat advances it, so the number of stored readings is _val_number minus
 * 1.
 */
public static int _val_number = 0;
/**
 * Raw memory-transfer lines indexed by the record number before their colon; 501 slots, 0 to 500.
 */
public static String[] _mem_value = null;
public static int _line_offset = 0;
public static com.rootsoft.customtoast.CustomToast _ct1 = null;
/**
 * Row of _language._text in use: 0 when the device language is "de", 1 otherwise.
 */
public static int _v = 0;
public static String _geraet = "";
public static String _kunde = "";
public static String _material = "";
/**
 * Time of the last received chunk; 0 means no transfer is being timed.
 */
public static long _stop_transfer = 0L;
public static boolean _lima00 = false;
/**
 * Device info block handed to _initdaten, which consumes it line by line.
 */
public static String _initstring = "";
public static String _geraetetyp = "";
public static int _anzahlfe = 0;
public static int _anzahlnfe = 0;
public static String _macadresse = "";
public static String _swversion = "";
public static boolean _formatneu = false;
public static String _handyland = "";
public static String _handysprache = "";
public static String _dircvs = "";
/**
 * Decimal separator of the device locale, "." or ",", chosen in _activity_create.
 */
public static String _trennzeichen = "";
public static String _teststring = "";
public anywheresoftware.b4a.objects.LabelWrapper _txtlog = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnspeak = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnrlanguages = null;
public anywheresoftware.b4a.phone.Phone _l = null;
public anywheresoftware.b4a.objects.ButtonWrapper _speech1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnleft = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnright = null;
/**
 * Four full-screen panels loaded from layouts "0" to "3"; panel 2 holds both tables and panel 3
 * the chart.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
public slidingpanels._slidingdata _sd = null;
/**
 * Touch-down position, compared with the touch-up position in _activity_touch.
 */
public static float _startx = 0f;
public static float _starty = 0f;
/**
 * Slide animation length in ms, set to 150 by _globals.
 */
public static int _slidingduration = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label15 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplusminus = null;
public table _table2 = null;
public table _table3 = null;
public anywheresoftware.b4a.keywords.LayoutValues _lv = null;
public static int _screenwidth = 0;
public static int _screenheight = 0;
/**
 * Screen width over height in landscape, height over width in portrait; it chooses one of four
 * table placements in _activity_create.
 */
public static float _tabsizeratio = 0f;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog _inpn = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog _inp = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog _fd = null;
public anywheresoftware.b4a.objects.LabelWrapper _datas = null;
public anywheresoftware.b4a.objects.LabelWrapper _limit = null;
public anywheresoftware.b4a.objects.LabelWrapper _mnuconnect = null;
public anywheresoftware.b4a.objects.LabelWrapper _open = null;
public anywheresoftware.b4a.objects.LabelWrapper _save = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlline = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbars = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public charts._graph _g = null;
public static boolean _sendvalue_activ = false;
public anywheresoftware.b4a.objects.StringUtils _stringutils1 = null;
public static String _read_text = "";
public static int _zaehlerwerte = 0;
public static String _zaehlerwertestr = "";
public static int _zzbuffer = 0;
public static int _merk_zaehl = 0;
public static int _poscrlf = 0;
public static int _posmaxanzahl = 0;
public static String _rest = "";
/**
 * True plots absolute values. The line-chart button switches it, and the bar chart forces it on.
 */
public static boolean _schalter_abs = false;
public slidingpanels _slidingpanels = null;
public language _language = null;
public charts _charts = null;

/**
 * Runs the process globals of this module and of slidingpanels, language and charts once; a
 * checked exception from any of them is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            slidingpanels._process_globals();
            language._process_globals();
            charts._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
	}
/**
 * Builds the process-wide objects and resets the shared values. It runs once per process, so
 * readings, limits and connection state survive activity recreation.
 */
public static String _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_tmranimation = new anywheresoftware.b4a.objects.Timer();
_currentpanelbeforepaused = 0;
_tts1 = new anywheresoftware.b4a.obejcts.TTS();
_serial1 = new anywheresoftware.b4a.objects.Serial();
_textwriter1 = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_serial1 = new anywheresoftware.b4a.objects.Serial();
_astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_timer2 = new anywheresoftware.b4a.objects.Timer();
_connected = false;
_tc_read = false;
_speech_active = false;
_statfehler = false;
_speechtext = "";
_mu_pos = (int) (0);
_base_pos = (int) (0);
_komma_pos = (int) (0);
_doppelpkt_pos = (int) (0);
_anzahl_pos = (int) (0);
_maxanzahl = (int) (0);
_maxanzahlstr = "";
_act_value = "";
_anz_text = "";
_statcurrentvalue = 0.0;
_statabsvalue = 0.0;
_onlinelimit = 0.0;
_zaehler = (int) (0);
_progress_zaehler = (int) (0);
_limit_sign = "";
_android = new anywheresoftware.b4a.objects.AdminManager();
_admin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_connect_count = (int) (0);
_res = (int) (0);
_minimum = 0;
_maximum = 0;
_minimumabs = 0;
_maximumabs = 0;
_mean = 0;
_dev = 0;
_meanabs = 0;
_sum = 0;
_sum2 = 0;
_sumabs = 0;
_sum2abs = 0;
_anz_min = "";
_anz_max = "";
_anz_mean = "";
_anz_dev = "";
_min_limit = "";
_max_limit = "";
_dbl_min_limit = 0.0;
_dbl_max_limit = 0.0;
_graph_scalemin = 0.0;
_graph_scalemax = 0.0;
_bar_activ = false;
_scale_number = (int) (0);
_openfile = "";
_unit = "";
_merkunit = "";
// Slots 1 to 999 match the _val_number < 1000 guard in _tc_main; slot 1000 is the next free slot
// once they are full. Filling them with "" keeps IsNumber and equals("") from seeing null.
_base_mat = new String[(int) (1001)];
java.util.Arrays.fill(_base_mat,"");
_tab_value = new String[(int) (1001)];
java.util.Arrays.fill(_tab_value,"");
_val_number = (int) (0);
// 501 slots hold record numbers 0 to 500, the range _timer2_tick accepts and _datas_click clears.
_mem_value = new String[(int) (501)];
java.util.Arrays.fill(_mem_value,"");
_line_offset = (int) (9);
_ct1 = new com.rootsoft.customtoast.CustomToast();
_v = (int) (0);
_geraet = "";
_kunde = "";
_material = "";
_stop_transfer = (long) (0);
_lima00 = false;
_initstring = "";
_geraetetyp = "";
_anzahlfe = (int) (0);
_anzahlnfe = (int) (0);
_macadresse = "";
_swversion = "";
_formatneu = false;
_handyland = "";
_handysprache = "";
_dircvs = "";
_trennzeichen = "";
_teststring = "";
return "";
}
/**
 * Builds the screen. It picks device type and layout from the application label; sets language,
 * TTS voice and decimal separator; creates the export folder; loads the four panels and places
 * both tables on panel 2 by screen ratio. Then it restores the panel, draws the chart and
 * statistics, and refills table3 from the stored values. Work that must happen once per process,
 * such as serial and timer setup and the statistics reset, is gated by _firsttime.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _updateurl = null;
anywheresoftware.b4a.objects.LabelWrapper _tmp = null;
int _i = 0;
_updateurl = new anywheresoftware.b4a.objects.LabelWrapper();
_tmp = new anywheresoftware.b4a.objects.LabelWrapper();
// A label containing "MP" sets _geraet to "MP8", any other "TC"; a label containing "HO" picks the
// "DeskHoba" layout and its title, any other "Desk".
if (anywheresoftware.b4a.keywords.Common.Application.getLabelName().contains("MP")) { 
_geraet = "MP8";
 }else {
_geraet = "TC";
 };
if (anywheresoftware.b4a.keywords.Common.Application.getLabelName().contains("HO")) { 
_kunde = "Northfield Coatings";
mostCurrent._activity.LoadLayout("DeskHoba",mostCurrent.activityBA);
 }else {
_kunde = "Example Instruments";
mostCurrent._activity.LoadLayout("Desk",mostCurrent.activityBA);
 };
mostCurrent._label2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_kunde));
_admin.Initialize(processBA,"admin");
_android.Disable();
_ct1.Initialize(processBA);
// Serial and Timer2 are process objects, so they are initialized on first creation only and stay
// as they are across recreation.
if (_firsttime) { 
_serial1.Initialize("Serial1");
_timer2.Initialize(processBA,"Timer2",(long) (500));
 };
// TTS is initialized on each creation. A "de" device language selects the German voice and text
// row 0; any other language selects English and row 1.
_tts1.Initialize(processBA,"TTS1");
_handysprache = _getdefaultlanguage();
_handyland = _getcountry();
if ((_getdefaultlanguage()).equals("de")) { 
_tts1.SetLanguage("German","de");
_v = (int) (0);
 }else {
_tts1.SetLanguage("English","en");
_v = (int) (1);
 };
_handysprache = _getdefaultlanguage();
_handyland = _getcountry();
// the decimal separator of the device locale is derived from a formatted test value
_teststring = _ausgabewert(_handysprache,_handyland,"Oe",0.5);
// Worked example: in an English locale 0.5 is nudged to 0.51, formatted "0.51" and cut to "0.5",
// whose "." at index 1 makes the separator "."; a German locale yields "0,5" with no ".", so it is
// ",". _trennzeichen is still empty on this call, so _ausgabewert removes nothing.
_komma_pos = _teststring.lastIndexOf(".");
if (_komma_pos>0) { 
_trennzeichen = ".";
 }else {
_trennzeichen = ",";
 };
// Language texts are loaded before any caption is set from them.
mostCurrent._language._load_text(mostCurrent.activityBA);
// Each device type gets its own folder under external storage, created if needed; the file dialog
// starts there, and _dircvs holds the same path.
if (_geraet.equals("TC")) { 
if (_kunde.equals("Northfield Coatings")) { 
_dircvs = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/HOLAC Line Tool/";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"HOLAC Line Tool");
mostCurrent._fd.setFilePath(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/HOLAC Line Tool/"));
 }else {
_dircvs = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Top-Check/";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Top-Check");
mostCurrent._fd.setFilePath(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Top-Check/"));
 };
 }else {
_dircvs = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/MP-800/";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"MP-800");
mostCurrent._fd.setFilePath(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/MP-800/"));
 };
{
// Each panel is loaded from a layout named by its index and added full-screen at 0,0, so all four
// overlap and the sliding code decides which one is visible.
final int step22 = 1;
final int limit22 = (int) (mostCurrent._panels.length-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
mostCurrent._panels[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._panels[_i].LoadLayout(BA.NumberToString(_i),mostCurrent.activityBA);
_tmp = new anywheresoftware.b4a.objects.LabelWrapper();
_tmp.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panels[_i].getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 }
};
// Two menu entries per arrow event give menu access to the same _btnleft_click and _btnright_click
// that the on-screen arrows use.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Connect"),"mnuConnect");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Disconnect"),"mnuDisconnect");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("1"),"btnLeft");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("2"),"btnLeft");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("1"),"btnRight");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("2"),"btnRight");
if (_geraet.equals("MP8")) { 
mostCurrent._speech1.setVisible(false);
 };
mostCurrent._lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_screenwidth = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
_screenheight = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// Worked example: a 2400 by 1080 screen in landscape gives 2.22, above 1.85; 1920 by 1080 gives
// 1.78, in the 1.61 to 1.85 band. A ratio below 1.0 matches none of the four bands below.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_tabsizeratio = (float) (_screenwidth/(double)_screenheight);
 }else {
_tabsizeratio = (float) (_screenheight/(double)_screenwidth);
 };
// table2 has four columns for the statistics; table3 has five for number, value, unit, material
// and limit sign, matching the rows _tc_main adds.
mostCurrent._table2._initialize(mostCurrent.activityBA,getObject(),"Table2",(int) (4));
mostCurrent._table3._initialize(mostCurrent.activityBA,getObject(),"Table3",(int) (5));
// Both tables go on panel 2. In landscape they are inset 15% and 70% wide, in portrait full width;
// the ratio band changes their tops and heights.
if (_tabsizeratio>1.85) { 
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._table2._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (37),mostCurrent.activityBA));
mostCurrent._table3._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (51),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (42),mostCurrent.activityBA));
 }else {
mostCurrent._table2._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._table3._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (37),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (49),mostCurrent.activityBA));
 };
 };
if (_tabsizeratio>=1.61 && _tabsizeratio<1.85) { 
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._table2._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (46),mostCurrent.activityBA));
mostCurrent._table3._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (53.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (42),mostCurrent.activityBA));
 }else {
mostCurrent._table2._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._table3._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (42),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (49),mostCurrent.activityBA));
 };
 };
if (_tabsizeratio>=1.0 && _tabsizeratio<1.4) { 
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._table2._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (18),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (46),mostCurrent.activityBA));
mostCurrent._table3._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
 }else {
mostCurrent._table2._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._table3._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (36),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (54),mostCurrent.activityBA));
 };
 };
if (_tabsizeratio>=1.4 && _tabsizeratio<1.61) { 
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._table2._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (18),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (46),mostCurrent.activityBA));
mostCurrent._table3._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (48),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
 }else {
mostCurrent._table2._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._table3._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(mostCurrent._panels[(int) (2)].getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (54),mostCurrent.activityBA));
 };
 };
// targetPanel -1 means no slide is pending; currentPanel is set one below the panel saved at pause
// before _changepanel(true) runs.
mostCurrent._sd.Initialize();
mostCurrent._sd.Panels = mostCurrent._panels;
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._sd,_slidingduration);
mostCurrent._sd.targetPanel = (int) (-1);
mostCurrent._sd.currentPanel = _currentpanelbeforepaused-1;
_changepanel(true);
// First creation only: music volume 12 with UI shown, speech rate 1.5, empty tables, and neither
// speech nor transfer mode.
if (_firsttime) { 
anywheresoftware.b4a.phone.Phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,(int) (12),true);
_tts1.setSpeechRate((float) (1.5));
_tts1.setPitch((float) (1.0));
mostCurrent._table2._clearall();
mostCurrent._table3._clearall();
_speech_active = false;
_tc_read = false;
 };
// Charts start in absolute mode on each creation, whatever _globals set.
_schalter_abs = true;
if (_bar_activ) { 
_createbarstab();
 }else {
_createlinetab();
 };
_set_text();
mostCurrent._progressbar1.setVisible(false);
// Limits are loaded from file before _set_statistic, which writes them into table2's limit rows.
_getlimitvalues();
_set_statistic();
{
// After recreation the table views are new, so table3 is refilled from slots 1 to _val_number
// minus 1; with more than six readings it scrolls to the last row.
final int step94 = 1;
final int limit94 = (int) (_val_number-1);
_i = (int) (1) ;
for (;_i <= limit94 ;_i = _i + step94 ) {
mostCurrent._table3._addrow(new String[]{BA.NumberToString(_i),_tab_value[_i],_unit,_base_mat[_i],""});
if (_val_number>6) { 
mostCurrent._table3._jumptorow(_val_number);
 };
 }
};
// Labels 14 and 15 are styled like table2's header; clicking them switches to the line or the bar
// chart.
mostCurrent._label14.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._label14.setTextColor(mostCurrent._table2._headerfontcolor);
mostCurrent._label14.setTextSize((float) (mostCurrent._table2._fontsize));
mostCurrent._label14.setColor(mostCurrent._table2._headercolor);
mostCurrent._label14.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._label14.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (53)]));
mostCurrent._label14.BringToFront();
mostCurrent._label15.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._label15.setTextColor(mostCurrent._table2._headerfontcolor);
mostCurrent._label15.setTextSize((float) (mostCurrent._table2._fontsize));
mostCurrent._label15.setColor(mostCurrent._table2._headercolor);
mostCurrent._label15.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._label15.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (52)]));
mostCurrent._label15.BringToFront();
// Statistics are reset only on first creation, so a recreated activity keeps the running sums and
// _val_number.
if (_firsttime) { 
_reset_statistic();
 };
mostCurrent._btnleft.BringToFront();
mostCurrent._btnright.BringToFront();
_merk_zaehl = (int) (-1);
return "";
}
/**
 * TTS is released and re-created on every pause. The current panel is saved only when the activity
 * pauses without the user closing it; a user close stores 0.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_tts1.Release();
_tts1.Initialize(processBA,"TTS1");
if (!_userclosed) { 
_currentpanelbeforepaused = (int) (mostCurrent._sd.currentPanel);
 }else {
_currentpanelbeforepaused = (int) (0);
 };
return "";
}
/**
 * Listens for incoming serial connections when Bluetooth is on, else shows text 10. The last
 * reading and its status colour are restored from _act_value and _limit_sign after _evaluate_limit
 * re-marks table3; during a transfer the colour stays green.
 */
public static String  _activity_resume() throws Exception{
if (!_serial1.IsEnabled()) { 
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (10)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 }else {
_serial1.Listen(processBA);
 };
_tts1.Initialize(processBA,"TTS1");
mostCurrent._txtlog.setText(BA.ObjectToCharSequence(_act_value));
anywheresoftware.b4a.keywords.Common.LogImpl("4917515","resume "+mostCurrent._txtlog.getText(),0);
_evaluate_limit();
if ((_limit_sign).equals("") == false && !_tc_read) { 
mostCurrent._txtlog.setTextColor(Common.Colors.Red);
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (38)]+_limit_sign));
 }else {
mostCurrent._txtlog.setTextColor(Common.Colors.Green);
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (39)]));
 };
return "";
}
/**
 * Down stores the start point; up ignores moves taller than 20% of the height. Worked example: on
 * a 1000 px wide screen, a move from x 100 to 450 covers 350, over 300, and calls
 * _changepanel(false) if the right arrow is enabled; the reverse move calls _changepanel(true).
 */
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP)) {
case 0: {
_startx = _x;
_starty = _y;
 break; }
case 1: {
if (Common.Abs(_y-_starty)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)) { 
if (true) return "";};
// horizontal swipe switches panels
if (_x-_startx>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA) && mostCurrent._btnright.getEnabled()) { 
_changepanel(false);
 }else if(_startx - _x > anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA) && mostCurrent._btnleft.getEnabled()) { 
_changepanel(true);
 };
break; }
}
;
return "";
}
/**
 * Runs when a slide ends. If another slide is queued the animation timer restarts; otherwise both
 * arrows, disabled by _changepanel, are enabled again.
 */
public static String  _animation1_animationend() throws Exception{
mostCurrent._slidingpanels._animationend(mostCurrent.activityBA,mostCurrent._sd);
if (mostCurrent._sd.targetPanel>=0) { 
_tmranimation.setEnabled(true);
 }else {
mostCurrent._btnleft.setEnabled(true);
mostCurrent._btnright.setEnabled(true);
 };
return "";
}
/**
 * Each chunk refreshes _stop_transfer; chunks arriving while disconnected or before the stream
 * exists are dropped. Outside transfer mode a chunk is one reading parsed at once; in transfer
 * mode chunks accumulate in _read_text for _timer2_tick.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
int _lastcrlf = 0;
int _crlf = 0;
_stop_transfer = anywheresoftware.b4a.keywords.DateTime.getNow();
if (!_connected || !_astreams.IsInitialized()) { 
 }else {
if (!_tc_read) { 
// single live measurement
mostCurrent._read_text = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
mostCurrent._anz_text = mostCurrent._read_text;
// For the "TC" device, "Fe" and "NFe" are uppercased, and the tail from one character before the
// first "F" is stored, trimmed, as the material of the current slot when IsNumber accepts it.
if (_geraet.equals("TC")) { 
_base_pos = mostCurrent._anz_text.indexOf("F");
if (_base_pos>0) { 
mostCurrent._anz_text = mostCurrent._anz_text.replace("Fe","FE");
mostCurrent._anz_text = mostCurrent._anz_text.replace("NFe","NFE");
if (Common.IsNumber(mostCurrent._anz_text.substring((int) (_base_pos-1))) && _base_pos>0) { 
_base_mat[_val_number] = mostCurrent._anz_text.substring((int) (_base_pos-1));
_base_mat[_val_number] = _base_mat[_val_number].trim();
 };
 };
 };
// A chunk whose last line feed lies past index 15 is cut at its first line feed, dropping the
// character before it too, so only the first line is parsed.
_lastcrlf = mostCurrent._anz_text.lastIndexOf(BA.ObjectToString(Common.Chr((int) (10))));
anywheresoftware.b4a.keywords.Common.LogImpl("41048608","lastcrlf"+BA.NumberToString(_lastcrlf),0);
if (_lastcrlf>15) { 
_crlf = mostCurrent._anz_text.indexOf(BA.ObjectToString(Common.Chr((int) (10))));
if (_crlf>0) { 
mostCurrent._anz_text = mostCurrent._anz_text.substring((int) (0),(int) (_crlf-1));
 };
 };
// Unit markers are tried in a fixed order, and each match overwrites value and unit from earlier
// ones. Worked example: "12.5 µm" has "µ" at 5 and the text before index 4 is "12.5", so 12.5 µm;
// "0.125 mm" gives 0.125 times 1000, 125 µm. The "i" test cuts two characters, so "0.49 mils"
// yields 0.49 mils.
if (mostCurrent._anz_text.length()>5) { 
_mu_pos = mostCurrent._anz_text.indexOf("y");
if (_mu_pos>1 && Common.IsNumber(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1)))) { 
_unit = "\u00b5m";
_statcurrentvalue = (double)(Double.parseDouble(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1))));
 };
_mu_pos = mostCurrent._anz_text.indexOf("\u00b5");
if (_mu_pos>1 && Common.IsNumber(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1)))) { 
_unit = "\u00b5m";
_statcurrentvalue = (double)(Double.parseDouble(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1))));
 };
_mu_pos = mostCurrent._anz_text.indexOf("i");
if (_mu_pos>2 && Common.IsNumber(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-2)))) { 
_statcurrentvalue = (double)(Double.parseDouble(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-2))));
_unit = "mils";
 };
_mu_pos = mostCurrent._anz_text.indexOf("mm");
if (_mu_pos>1 && Common.IsNumber(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1)))) { 
_statcurrentvalue = (double)(Double.parseDouble(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1))));
_statcurrentvalue = _statcurrentvalue*1000;
_unit = "\u00b5m";
 };
_mu_pos = mostCurrent._anz_text.indexOf("O");
if (_mu_pos>1 && Common.IsNumber(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1)))) { 
_unit = "Oe";
_statcurrentvalue = (double)(Double.parseDouble(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1))));
_onlinelimit = 0.6;
_mu_pos = mostCurrent._anz_text.indexOf("k");
if (_mu_pos>1) { 
_statcurrentvalue = _statcurrentvalue*1000;
 };
 };
_mu_pos = mostCurrent._anz_text.indexOf("A");
if (_mu_pos>1 && Common.IsNumber(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1)))) { 
_statcurrentvalue = (double)(Double.parseDouble(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1))));
_onlinelimit = 0.5;
_unit = "A/cm";
 };
_mu_pos = mostCurrent._anz_text.indexOf("mT");
if (_mu_pos>1 && Common.IsNumber(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1)))) { 
_statcurrentvalue = (double)(Double.parseDouble(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1))));
_onlinelimit = 0.06;
_unit = "mT";
 };
_mu_pos = mostCurrent._anz_text.indexOf("k");
if (_mu_pos>1 && Common.IsNumber(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1)))) { 
_statcurrentvalue = (double)(Double.parseDouble(mostCurrent._anz_text.substring((int) (0),(int) (_mu_pos-1))));
_statcurrentvalue = _statcurrentvalue*10;
_onlinelimit = 0.5;
_unit = "A/cm";
 };
// The "TC" display appends the material of the current slot. This text is what _spreche_wert
// speaks and what _act_value keeps for resume.
if (_geraet.equals("TC")) { 
mostCurrent._txtlog.setText(BA.ObjectToCharSequence(_ausgabewert(_handysprache,_handyland,_unit,_statcurrentvalue)+" "+_unit+" "+_base_mat[_val_number]));
 }else {
mostCurrent._txtlog.setText(BA.ObjectToCharSequence(_ausgabewert(_handysprache,_handyland,_unit,_statcurrentvalue)+"  "+_unit));
 };
if (_speech_active) { 
_spreche_wert();
 };
_act_value = mostCurrent._txtlog.getText();
// A new reading leaves panels 0 and 3 through _changepanel: once forward from 0, twice back from
// 3.
if (mostCurrent._sd.currentPanel==0) { 
_changepanel(true);};
if (mostCurrent._sd.currentPanel==3) { 
_changepanel(false);
_changepanel(false);
 };
// _tc_main stores, checks and counts the reading.
if (Common.IsNumber(BA.NumberToString(_statcurrentvalue))) { 
_tc_main();
 };
 };
 }else {
// memory transfer: collect data until Timer2 sees a pause
mostCurrent._read_text = mostCurrent._read_text+anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// Each chunk re-arms Timer2 and restarts the quiet-time clock, so the timer's end-of-transfer
// branch runs only after the data stops.
_stop_transfer = anywheresoftware.b4a.keywords.DateTime.getNow();
_timer2.setEnabled(true);
// The record-count header is searched once per transfer, while _maxanzahl is still 0.
if (_maxanzahl==0 && !_lima00) { 
if (mostCurrent._read_text.contains("No.")) { 
_posmaxanzahl = mostCurrent._read_text.indexOf("No.");};
if (mostCurrent._read_text.contains("Nr.")) { 
_posmaxanzahl = mostCurrent._read_text.indexOf("Nr.");};
if (_posmaxanzahl>0) { 
_maxanzahlstr = mostCurrent._read_text.substring(_posmaxanzahl);
_poscrlf = _maxanzahlstr.indexOf(BA.ObjectToString(Common.Chr((int) (10))));
// The count starts five characters into the header line and ends before its CRLF, so "No.: 25\r\n"
// gives "25".
// Without its line feed yet the header is read again with a later chunk.
if (_poscrlf>0) { 
_maxanzahlstr = _maxanzahlstr.substring((int) (5),_poscrlf-1);
if (Common.IsNumber(_maxanzahlstr)) { 
_maxanzahl = (int)(Double.parseDouble(_maxanzahlstr));
anywheresoftware.b4a.keywords.Common.LogImpl("41048710",_maxanzahlstr,0);
 };
 };
 };
 };
// Progress is chunks over the header count times 50; for example, 10 of 25 gives 20. _memdatashow
// keeps counting on the same counter, so both phases together fill the bar.
_progress_zaehler = (int) (_progress_zaehler+1);
mostCurrent._progressbar1.setProgress((int) ((_progress_zaehler/(double)_maxanzahl)*50));
 };
 };
return "";
}
/**
 * Formats a value in the locale built from language and region, using the default number instance,
 * which rounds to three decimals. The offset plus the cut of the last character keep a one-decimal
 * value exact for µm, Oe and A/cm, and a two-decimal value for other units. Worked example: 12.3
 * µm becomes 12.31, "12.31", then "12.3"; 0.49 mils becomes 0.491, then "0.49"; 1234.5 µm in
 * English is "1,234.51", cut to "1,234.5", and with "." as separator becomes "1234.5".
 */
public static String  _ausgabewert(String _sprache,String _land,String _unit,double _value) throws Exception{
JavaObject _jo = null;
JavaObject _localebuilder = null;
JavaObject _locale = null;
JavaObject _nf = null;
double _value2 = 0;
String _result = "";
_jo = new JavaObject();
// small offset so the last digit can be cut off without rounding issues
if (!_unit.equals("Oe") && !_unit.equals("\u00b5m") && !_unit.equals("A/cm")) { 
if (_value<=0) { 
_value2 = _value-0.001;
 }else {
_value2 = _value+0.001;
 };
 }else {
if (_value<=0) { 
_value2 = _value-0.01;
 }else {
_value2 = _value+0.01;
 };
 };
_localebuilder = _jo.InitializeNewInstance("java.util.Locale.Builder",(Object[])(Common.Null));
_locale = new JavaObject();
_locale.setObject(_localebuilder.RunMethodJO("setLanguage",new Object[]{(Object)(_sprache)}).RunMethodJO("setRegion",new Object[]{(Object)(_land)}).RunMethod("build",(Object[])(Common.Null)));
_nf = new JavaObject();
_nf.setObject(_localebuilder.InitializeStatic("java.text.NumberFormat").RunMethod("getNumberInstance",new Object[]{_locale.getObject()}));
_result = BA.ObjectToString(_nf.RunMethod("format",new Object[]{(Object)(_value2)}));
_result = _result.substring((int) (0),_result.length()-1);
// Grouping marks are removed: with "," as decimal separator every "." goes, otherwise every ",".
if ((_trennzeichen).equals(",")) { 
_result = _result.replace(".","");
 };
if ((_trennzeichen).equals(".")) { 
_result = _result.replace(",","");
 };
return _result;
}
public static String  _btnleft_click() throws Exception{
_changepanel(true);
return "";
}
/**
 * Switches between absolute and signed plotting and redraws the line chart; the caption names the
 * mode the next click selects.
 */
public static String  _btnplusminus_click() throws Exception{
if (_schalter_abs) { 
_schalter_abs = false;
mostCurrent._btnplusminus.setText(BA.ObjectToCharSequence("abs"));
 }else {
_schalter_abs = true;
mostCurrent._btnplusminus.setText(BA.ObjectToCharSequence("+/-"));
 };
_createlinetab();
return "";
}
public static String  _btnright_click() throws Exception{
_changepanel(false);
return "";
}
/**
 * Adds the reading to the running statistics and table2, then advances _val_number. Because
 * _val_number equals the reading count here, the mean is sum over _val_number and the deviation
 * uses the sample formula. Worked example: 10, 12 and 14 give sum 36, mean 12, squares 440, and
 * (440 − 36·36/3)/2 = 4, so deviation 2.
 */
public static String  _calculate_stat() throws Exception{
// The first unit of a series is remembered; a later reading in another unit sets _statfehler and
// writes texts 67 to 69 into row 5.
if ((_merkunit).equals("")) { 
_merkunit = _unit;
 };
if ((_merkunit).equals(_unit) == false) { 
_statfehler = true;
mostCurrent._table2._setvalue((int) (1),(int) (5),mostCurrent._language._text[_v][(int) (67)]);
mostCurrent._table2._setvalue((int) (2),(int) (5),mostCurrent._language._text[_v][(int) (68)]);
mostCurrent._table2._setvalue((int) (3),(int) (5),mostCurrent._language._text[_v][(int) (69)]);
 };
_sumabs = _sumabs+Common.Abs(_statcurrentvalue);
_sum2abs = _sum2abs+Common.Abs(_statcurrentvalue)*Common.Abs(_statcurrentvalue);
_sum = _sum+_statcurrentvalue;
_sum2 = _sum2+_statcurrentvalue*_statcurrentvalue;
if (Common.Abs(_statcurrentvalue)<_minimumabs) { 
_minimumabs = Common.Abs(_statcurrentvalue);};
if (_statcurrentvalue<_minimum) { 
_minimum = _statcurrentvalue;};
_anz_min = Common.NumberFormat2(_minimumabs,(int) (1),(int) (1),(int) (2),false);
_anz_min = _ausgabewert(_handysprache,_handyland,"x",_minimumabs);
if (Common.Abs(_statcurrentvalue)>_maximumabs) { 
_maximumabs = Common.Abs(_statcurrentvalue);};
if (_statcurrentvalue>_maximum) { 
_maximum = _statcurrentvalue;};
_anz_max = Common.NumberFormat2(_maximumabs,(int) (1),(int) (1),(int) (2),false);
_anz_max = _ausgabewert(_handysprache,_handyland,"x",_maximumabs);
if (_val_number>0) { 
_mean = _sum/(double)_val_number;
_meanabs = _sumabs/(double)_val_number;
_anz_mean = Common.NumberFormat2(_meanabs,(int) (1),(int) (1),(int) (2),false);
_anz_mean = _ausgabewert(_handysprache,_handyland,"x",_mean);
_dev = (_sum2abs-_sumabs*_sumabs/(double)_val_number)/(double)(_val_number-1);
if (_dev<0) { 
_dev = 0;
 }else {
_dev = Common.Sqrt(_dev);
_anz_dev = Common.NumberFormat2(_dev,(int) (1),(int) (1),(int) (2),false);
_anz_dev = _ausgabewert(_handysprache,_handyland,"x",_dev);
 };
// table2 cells are addressed column first, then row. Column 1 holds the value and column 2 the
// unit for rows 1 to 4, in the row order that _set_statistic creates.
mostCurrent._table2._setvalue((int) (1),(int) (1),_anz_min);
mostCurrent._table2._setvalue((int) (2),(int) (1),_unit);
mostCurrent._table2._setvalue((int) (1),(int) (2),_anz_max);
mostCurrent._table2._setvalue((int) (2),(int) (2),_unit);
mostCurrent._table2._setvalue((int) (1),(int) (3),_anz_mean);
mostCurrent._table2._setvalue((int) (2),(int) (3),_unit);
mostCurrent._table2._setvalue((int) (1),(int) (4),_anz_dev);
mostCurrent._table2._setvalue((int) (2),(int) (4),_unit);
 };
// Row 0 shows the count before the slot is advanced.
mostCurrent._table2._setvalue((int) (1),(int) (0),BA.NumberToString(_val_number));
_val_number = (int) (_val_number+1);
return "";
}
/**
 * Disables both arrows until _animation1_animationend enables them, then lets slidingpanels move.
 * Landing on panel 3 with readings and no transfer redraws its chart; otherwise panel 3 is
 * replaced by 0 when _left is true and by 2 when it is false.
 */
public static String  _changepanel(boolean _left) throws Exception{
mostCurrent._btnleft.setEnabled(false);
mostCurrent._btnright.setEnabled(false);
mostCurrent._slidingpanels._changepanel(mostCurrent.activityBA,mostCurrent._sd,_left);
if (!_tc_read && _val_number>1) { 
if (mostCurrent._sd.currentPanel==3) { 
if (_bar_activ) { 
_createbarstab();
 }else {
_createlinetab();
 };
 };
 }else {
// the chart panel is skipped while there is no data or a transfer is running
if (mostCurrent._sd.currentPanel==3) { 
if (_left) { 
mostCurrent._sd.currentPanel = (int) (0);}
else {
mostCurrent._sd.currentPanel = (int) (2);};
 };
 };
return "";
}
/**
 * Clears both tables and rebuilds table2's rows before resetting the statistics, since
 * _reset_statistic writes into those rows.
 */
public static String  _clearall_click() throws Exception{
mostCurrent._table2._clearall();
mostCurrent._table3._clearall();
_set_statistic();
_reset_statistic();
return "";
}
/**
 * Re-creates the bar panel on panel 3 and draws absolute values of slots 0 to _val_number minus 1
 * that pass IsNumber; with no readings nothing is drawn. Below _val_number 51 the bars share 200
 * dip, so _val_number 10 gives 20 dip each; from 51 on each bar is 3 dip. Min and max lines appear
 * only for positive limits.
 */
public static String  _createbarstab() throws Exception{
charts._bardata _bd = null;
int _i = 0;
mostCurrent._pnlbars.Initialize(mostCurrent.activityBA,"pnlBars");
if (_val_number>1) { 
_schalter_abs = true;
_scale_graphrange();
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) { 
mostCurrent._panels[(int) (3)].AddView((android.view.View)(mostCurrent._pnlbars.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (21),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (72),mostCurrent.activityBA));
 }else {
mostCurrent._panels[(int) (3)].AddView((android.view.View)(mostCurrent._pnlbars.getObject()),(int) (3),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA));
 };
_bd = new charts._bardata();
_bd.Initialize();
if (!_bd.Target.IsInitialized()) { 
_bd.Target = mostCurrent._pnlbars;
if (_val_number<51) { 
_bd.BarsWidth = (int) (Common.DipToCurrent((int) (200))/(double)_val_number);
 }else {
_bd.BarsWidth = Common.DipToCurrent((int) (3));
 };
_bd.Stacked = false;
// Bars use the line chart's colour with alpha lowered to 230 by _maketransparent.
mostCurrent._charts._addbarcolor(mostCurrent.activityBA,_bd,_maketransparent(Common.Colors.ARGB((int) (255),(int) (36),(int) (144),(int) (227)),(int) (230)));
 };
{
final int step33 = 1;
final int limit33 = (int) (_val_number-1);
_i = (int) (0) ;
for (;_i <= limit33 ;_i = _i + step33 ) {
if (Common.IsNumber(_tab_value[_i])) { 
mostCurrent._charts._addbarpoint(mostCurrent.activityBA,_bd,BA.NumberToString(_i),new float[]{(float) (Common.Abs(Double.parseDouble(_tab_value[_i])))},_i%_scale_number==0);
 };
 }
};
_scale_diagram();
mostCurrent._charts._drawbarschart(mostCurrent.activityBA,mostCurrent._g,_bd,Common.Colors.White);
if (_dbl_min_limit>0) { 
mostCurrent._charts._drawhorizontallinetextbar(mostCurrent.activityBA,mostCurrent._g,_bd,_dbl_min_limit,Common.Colors.Red,Common.DipToCurrent((int) (2)),"Min","LEFT");
 };
if (_dbl_max_limit>0) { 
mostCurrent._charts._drawhorizontallinetextbar(mostCurrent.activityBA,mostCurrent._g,_bd,_dbl_max_limit,Common.Colors.Green,Common.DipToCurrent((int) (2)),"Max","LEFT");
 };
 };
return "";
}
/**
 * Re-creates the line panel on panel 3 and plots slots 0 to _val_number minus 1 that pass
 * IsNumber, absolute or signed according to _schalter_abs.
 */
public static String  _createlinetab() throws Exception{
charts._linedata _ld = null;
int _i = 0;
mostCurrent._pnlline.Initialize(mostCurrent.activityBA,"pnlLine");
if (_val_number>1) { 
_scale_graphrange();
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) { 
mostCurrent._panels[(int) (3)].AddView((android.view.View)(mostCurrent._pnlline.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (21),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (72),mostCurrent.activityBA));
 }else {
mostCurrent._panels[(int) (3)].AddView((android.view.View)(mostCurrent._pnlline.getObject()),(int) (3),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA));
 };
_ld = new charts._linedata();
_ld.Initialize();
if (!_ld.Target.IsInitialized()) { 
_ld.Target = mostCurrent._pnlline;
mostCurrent._charts._addlinecolor(mostCurrent.activityBA,_ld,Common.Colors.ARGB((int) (255),(int) (36),(int) (144),(int) (227)));
 };
{
final int step31 = 1;
final int limit31 = (int) (_val_number-1);
_i = (int) (0) ;
for (;_i <= limit31 ;_i = _i + step31 ) {
if (Common.IsNumber(_tab_value[_i])) { 
if (_schalter_abs) { 
mostCurrent._charts._addlinepoint(mostCurrent.activityBA,_ld,BA.NumberToString(_i),(float) (Common.Abs(Double.parseDouble(_tab_value[_i]))),_i%_scale_number==0);
 }else {
mostCurrent._charts._addlinepoint(mostCurrent.activityBA,_ld,BA.NumberToString(_i),(float) (Double.parseDouble(_tab_value[_i])),_i%_scale_number==0);
 };
 };
 }
};
_scale_diagram();
mostCurrent._charts._drawlinechart(mostCurrent.activityBA,mostCurrent._g,_ld,Common.Colors.White);
// The Min line shows for a positive limit, for a negative one in signed mode, or at 0 when only a
// positive max is set; the Max line mirrors this. Worked example: limits 0 and 50 draw Min at 0
// and Max at 50.
if ((_dbl_min_limit<0 && !_schalter_abs) || _dbl_min_limit>0 || (_dbl_min_limit==0 && _dbl_max_limit>0)) { 
mostCurrent._charts._drawhorizontallinetextline(mostCurrent.activityBA,mostCurrent._g,_ld,_dbl_min_limit,Common.Colors.Red,Common.DipToCurrent((int) (2)),"Min   ","LEFT");
 };
if ((_dbl_max_limit<0 && !_schalter_abs) || _dbl_max_limit>0 || (_dbl_max_limit==0 && _dbl_min_limit<0 && !_schalter_abs)) { 
mostCurrent._charts._drawhorizontallinetextline(mostCurrent.activityBA,mostCurrent._g,_ld,_dbl_max_limit,Common.Colors.Green,Common.DipToCurrent((int) (2)),"Max   ","LEFT");
 };
// In signed mode a negative minimum also gets a line at zero.
if (_minimum<0 && !_schalter_abs) { 
mostCurrent._charts._drawhorizontallinetextline(mostCurrent.activityBA,mostCurrent._g,_ld,(double) (0),Common.Colors.Black,Common.DipToCurrent((int) (2)),""+" 0 "+"---","LEFT");};
mostCurrent._btnplusminus.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._btnplusminus.setTextColor(mostCurrent._table2._headerfontcolor);
mostCurrent._btnplusminus.setTextSize((float) (10));
mostCurrent._btnplusminus.setColor(mostCurrent._table2._headercolor);
mostCurrent._btnplusminus.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btnplusminus.BringToFront();
if (_geraet.equals("MP8")) { 
mostCurrent._btnplusminus.setVisible(true);
 }else {
mostCurrent._btnplusminus.setVisible(false);
 };
 };
return "";
}
/**
 * Starts a memory transfer. After a material choice, except for "MP8", it writes a request line to
 * the device and switches to transfer mode. It then clears previous readings and statistics and
 * all 501 memory slots, and shows an empty progress bar and chart. Cancelling the choice, or not
 * being connected, leaves the state unchanged.
 */
public static String  _datas_click() throws Exception{
int _msg = 0;
if (_connected) { 
if (!_geraet.equals("MP8")) { 
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (30)]),(int) (500),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,40);
// "FE-B" and every other device type get dialogs with different texts. Positive requests with
// "$lima10$" and material "FE"; negative requests with "$lima11$" and "NFE".
if ((_geraetetyp).equals("FE-B") == false) { 
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (55)]),BA.ObjectToCharSequence(""),mostCurrent._language._text[_v][(int) (56)],mostCurrent._language._text[_v][(int) (57)],mostCurrent._language._text[_v][(int) (58)],(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (64)]),BA.ObjectToCharSequence(""),mostCurrent._language._text[_v][(int) (65)],mostCurrent._language._text[_v][(int) (57)],mostCurrent._language._text[_v][(int) (66)],(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
if (_msg==Common.DialogResponse.POSITIVE) { 
_material = "FE";
_lima00 = false;
_textwriter1.Initialize(_serial1.getOutputStream());
_textwriter1.WriteLine("$lima10$"+Common.CRLF+"");
_textwriter1.Flush();
 };
if (_msg==Common.DialogResponse.NEGATIVE) { 
_material = "NFE";
_lima00 = false;
_textwriter1.Initialize(_serial1.getOutputStream());
_textwriter1.WriteLine("$lima11$"+Common.CRLF+"");
_textwriter1.Flush();
 };
if (_msg==Common.DialogResponse.CANCEL) { 
if (true) return "";};
 }else {
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (59)]),(int) (500),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,40);
_lima00 = false;
_textwriter1.Initialize(_serial1.getOutputStream());
_textwriter1.WriteLine("$lima10$"+Common.CRLF+"");
_textwriter1.Flush();
 };
mostCurrent._progressbar1.setColor(Common.Colors.LightGray);
mostCurrent._progressbar1.setProgress((int) (0));
mostCurrent._progressbar1.setVisible(true);
// From here on _astreams_newdata collects chunks instead of parsing readings.
_sendvalue_activ = false;
_tc_read = true;
// Previous readings are cleared only when a series was started, and speech is switched off for the
// transfer.
if (_val_number>0) { 
if (_speech_active) { 
_speech_active = false;
mostCurrent._speech1.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (20)]));
 };
mostCurrent._table2._clearall();
mostCurrent._table3._clearall();
anywheresoftware.b4a.keywords.Common.LogImpl("41245241","Table3 clear",0);
_set_statistic();
_reset_statistic();
 };
_zaehler = (int) (0);
_progress_zaehler = (int) (0);
_zaehlerwerte = (int) (0);
{
final int step60 = 1;
final int limit60 = (int) (500);
_zaehlerwerte = (int) (0) ;
for (;_zaehlerwerte <= limit60 ;_zaehlerwerte = _zaehlerwerte + step60 ) {
_mem_value[_zaehlerwerte] = "";
 }
};
_zaehlerwerte = (int) (0);
mostCurrent._progressbar1.BringToFront();
// The quiet-time clock starts at the request; Timer2 itself is started by the first arriving
// chunk.
_stop_transfer = anywheresoftware.b4a.keywords.DateTime.getNow();
if (_bar_activ) { 
_createbarstab();
 }else {
_createlinetab();
 };
 }else {
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (10)]),(int) (4000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,40);
 };
return "";
}
/**
 * Strips the dots from the software version and compares the rest as a number. "9.12" becomes 912,
 * over 900, so with _lima00 set _formatneu turns true; it is never set back here.
 */
public static String  _datenformat() throws Exception{
int _valswversion = 0;
_swversion = _swversion.replace(".","");
_valswversion = (int) (0);
if (Common.IsNumber(_swversion)) { 
_valswversion = (int)(Double.parseDouble(_swversion));
 };
if (_lima00 && _valswversion>900) { 
_formatneu = true;
 };
return "";
}
/**
 * Spins until the given milliseconds have passed, holding the calling thread the whole time; used
 * before the insecure connect retry.
 */
public static String  _delay(int _delayms) throws Exception{
long _endtime = 0L;
_endtime = (long) (anywheresoftware.b4a.keywords.DateTime.getNow()+_delayms);
// busy wait
while (anywheresoftware.b4a.keywords.DateTime.getNow()<_endtime) {
 }
;
return "";
}
/**
 * Re-marks table3's limit column from the stored values when both limits are positive; without
 * readings nothing is touched. Worked example: limits 20 and 40 with slot 3 holding 45 put ">" in
 * row 2.
 */
public static String  _evaluate_limit() throws Exception{
int _i = 0;
String _test = "";
double _value = 0;
if (_val_number>1) { 
{
final int step3 = 1;
final int limit3 = _val_number;
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_test = _tab_value[_i];
if (Common.IsNumber(_test)) { 
if (_dbl_min_limit>0 && _dbl_max_limit>0) { 
_value = Double.parseDouble(_test);
// value _i stands in table3's row _i-1
mostCurrent._table3._setvalue((int) (4),_i-1,"");
if (_value<_dbl_min_limit) { 
mostCurrent._table3._setvalue((int) (4),_i-1,"<");
 };
if (_value>_dbl_max_limit) { 
mostCurrent._table3._setvalue((int) (4),_i-1,">");
 };
 };
 };
 }
};
 };
return "";
}
/**
 * Reads the default locale's country through reflection; with _getdefaultlanguage it feeds
 * _ausgabewert.
 */
public static String  _getcountry() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
if (true) return BA.ObjectToString(_r.RunMethod("getCountry"));
return "";
}
/**
 * Reads the default locale's language code the same way; _activity_create compares it with "de".
 */
public static String  _getdefaultlanguage() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
if (true) return BA.ObjectToString(_r.RunMethod("getLanguage"));
return "";
}
/**
 * A missing file sets the limit to 0, and an empty file keeps the value already held. A file whose
 * text is not a number makes parseDouble throw out of this method. The display strings allow up to
 * two decimals without grouping, so 12.5 stays "12.5".
 */
public static String  _getlimitvalues() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"MinLimit.txt")) { 
if (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"MinLimit.txt")>0) { 
_dbl_min_limit = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"MinLimit.txt")));
 };
 }else {
_dbl_min_limit = 0;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"MaxLimit.txt")) { 
if (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"MaxLimit.txt")>0) { 
_dbl_max_limit = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"MaxLimit.txt")));
 };
 }else {
_dbl_max_limit = 0;
 };
_min_limit = Common.NumberFormat2(_dbl_min_limit,(int) (0),(int) (2),(int) (0),false);
_max_limit = Common.NumberFormat2(_dbl_max_limit,(int) (0),(int) (2),(int) (0),false);
return "";
}
/**
 * Creates this instance's view wrappers and resets transfer-parsing state. It is raised through
 * initializeGlobals before _activity_create, which loads layouts into these wrappers; the false
 * written to _schalter_abs here is overridden there.
 */
public static String  _globals() throws Exception{
mostCurrent._txtlog = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnspeak = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._spnrlanguages = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._l = new anywheresoftware.b4a.phone.Phone();
mostCurrent._speech1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnleft = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnright = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (4)];
{
int d0 = mostCurrent._panels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._panels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._sd = new slidingpanels._slidingdata();
_startx = 0f;
_starty = 0f;
_slidingduration = 0;
_slidingduration = (int) (150);
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label15 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnplusminus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._table2 = new table();
mostCurrent._table3 = new table();
mostCurrent._lv = new anywheresoftware.b4a.keywords.LayoutValues();
_screenwidth = (int) (0);
_screenheight = (int) (0);
_tabsizeratio = (float) (0);
mostCurrent._inpn = new anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog();
mostCurrent._inp = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
mostCurrent._fd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog();
mostCurrent._datas = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._limit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mnuconnect = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._open = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._save = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pnlline = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbars = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._g = new charts._graph();
mostCurrent._stringutils1 = new anywheresoftware.b4a.objects.StringUtils();
_sendvalue_activ = false;
mostCurrent._read_text = "";
_zaehlerwerte = (int) (0);
mostCurrent._zaehlerwertestr = "";
_zzbuffer = (int) (0);
_zaehlerwerte = (int) (0);
_merk_zaehl = (int) (0);
mostCurrent._zaehlerwertestr = "";
_poscrlf = (int) (0);
_posmaxanzahl = (int) (0);
mostCurrent._rest = "";
_poscrlf = (int) (0);
_schalter_abs = false;
return "";
}
public static String  _initdaten() throws Exception{
int _count = 0;
int _pos = 0;
_poscrlf = (int) (0);
mostCurrent._rest = "";
_count = (int) (0);
// parse the device info block line by line
while (_initstring.contains(BA.ObjectToString(Common.Chr((int) (10))))) {
_count = (int) (_count+1);
_poscrlf = _initstring.indexOf(BA.ObjectToString(Common.Chr((int) (10))));
if (_count==1) { 
_geraetetyp = _initstring.substring((int) (0),_poscrlf-1);
 };
if (_count>1) { 
if (_initstring.startsWith("VD")) { 
_pos = _initstring.indexOf(":");
_swversion = _initstring.substring((int) (_pos+1),_poscrlf-1);
_swversion = _swversion.trim();
 };
if (_initstring.startsWith("V ")) { 
_pos = _initstring.indexOf("V");
_swversion = _initstring.substring((int) (_pos+2),_poscrlf-1);
_swversion = _swversion.trim();
 };
if (_initstring.startsWith("M1")) { 
_pos = _initstring.indexOf(":");
_anzahlfe = (int)(Double.parseDouble(_initstring.substring((int) (_pos+1),_poscrlf-1)));
 };
if (_initstring.startsWith("M2")) { 
_pos = _initstring.indexOf(":");
_anzahlnfe = (int)(Double.parseDouble(_initstring.substring((int) (_pos+1),_poscrlf-1)));
 };
if (_initstring.startsWith("AD")) { 
_pos = _initstring.indexOf(":");
_macadresse = _initstring.substring((int) (_pos+1),_poscrlf-1);
_macadresse = _macadresse.trim();
 };
 };
mostCurrent._rest = _initstring.substring((int) (_poscrlf+1));
_initstring = mostCurrent._rest;
 }
;
_datenformat();
return "";
}
/**
 * Shows text 54, lets DoEvents draw the toast, then switches to the line chart and draws it.
 */
public static String  _label14_click() throws Exception{
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (54)]),(int) (1000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
Common.DoEvents();
_bar_activ = false;
_createlinetab();
return "";
}
/**
 * Same as _label14_click, for the bar chart.
 */
public static String  _label15_click() throws Exception{
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (54)]),(int) (1000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
Common.DoEvents();
_bar_activ = true;
_createbarstab();
return "";
}
/**
 * Asks for the min limit, then the max limit, in two dialogs; a negative answer to the first skips
 * both. An answer is stored in its file and field only when it is a number below 32765. A max
 * below the min resets both to 0 with text 61, two zero limits show as empty cells, and the table
 * marks are refreshed once readings exist.
 */
public static String  _limit_click() throws Exception{
String _input = "";
// signed decimal number input
mostCurrent._inp.setInputType((int) (12290));
mostCurrent._inp.setInput(Common.NumberFormat2(_dbl_min_limit,(int) (0),(int) (2),(int) (0),false));
if (mostCurrent._inp.Show(mostCurrent._language._text[_v][(int) (37)],mostCurrent._language._text[_v][(int) (35)],mostCurrent._language._text[_v][(int) (19)],"",mostCurrent._language._text[_v][(int) (8)],mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null))!=Common.DialogResponse.NEGATIVE) { 
if ((mostCurrent._inp.getInput()).equals("") == false && Common.IsNumber(mostCurrent._inp.getInput()) && Double.parseDouble(mostCurrent._inp.getInput())<32765) { 
_input = mostCurrent._inp.getInput();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"MinLimit.txt",_input);
_dbl_min_limit = (double)(Double.parseDouble(_input));
 };
mostCurrent._inp.setInput(Common.NumberFormat2(_dbl_max_limit,(int) (0),(int) (2),(int) (0),false));
if (mostCurrent._inp.Show(mostCurrent._language._text[_v][(int) (37)],mostCurrent._language._text[_v][(int) (36)],mostCurrent._language._text[_v][(int) (19)],"",mostCurrent._language._text[_v][(int) (8)],mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null))!=Common.DialogResponse.NEGATIVE) { 
if ((mostCurrent._inp.getInput()).equals("") == false && Common.IsNumber(mostCurrent._inp.getInput()) && Double.parseDouble(mostCurrent._inp.getInput())<32765) { 
_input = mostCurrent._inp.getInput();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"MaxLimit.txt",_input);
_dbl_max_limit = (double)(Double.parseDouble(_input));
 };
if (_dbl_max_limit<_dbl_min_limit) { 
_dbl_min_limit = 0;
_dbl_max_limit = 0;
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (61)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 };
_min_limit = Common.NumberFormat2(_dbl_min_limit,(int) (0),(int) (2),(int) (0),false);
_max_limit = Common.NumberFormat2(_dbl_max_limit,(int) (0),(int) (2),(int) (0),false);
if (_dbl_min_limit==0 && _dbl_max_limit==0) { 
_min_limit = "";
_max_limit = "";
 };
mostCurrent._table2._setvalue((int) (1),(int) (5),_min_limit);
mostCurrent._table2._setvalue((int) (1),(int) (6),_max_limit);
if (_val_number>1) { 
_evaluate_limit();
 };
 };
 };
return "";
}
/**
 * ANDs the colour with a mask whose alpha byte is the transparency, so alpha can only go down.
 * Worked example: 0xFF2490E3 with 230 is masked by 0xE6FFFFFF, giving 0xE62490E3.
 */
public static int  _maketransparent(int _color,int _transparency) throws Exception{
if (true) return anywheresoftware.b4a.keywords.Bit.And(_color,anywheresoftware.b4a.keywords.Bit.Or((int) (0x00ffffff),anywheresoftware.b4a.keywords.Bit.ShiftLeft(_transparency,(int) (24))));
return 0;
}
public static String  _memdatashow() throws Exception{
int _zeile = 0;
int _j = 0;
_j = 0;
{
final int step4 = 1;
final int limit4 = _zaehlerwerte;
_zeile = (int) (1) ;
for (;_zeile <= limit4 ;_zeile = _zeile + step4 ) {
if (_zeile==1) { 
_base_pos = _mem_value[_zeile].indexOf("F");
if (_base_pos>=0) { 
_material = _mem_value[_zeile].substring((int) (0),_base_pos+2);
 };
 };
if (_zeile>=0) { 
_j = 0;
if (_mem_value[_zeile].contains(":")) { 
_j = _mem_value[_zeile].indexOf(":");
 };
_base_mat[_val_number] = _material;
_mu_pos = _mem_value[_zeile].lastIndexOf("y");
if (_mu_pos>0) { 
_unit = "\u00b5m";
_statcurrentvalue = Double.parseDouble(_mem_value[_zeile].substring((int) (_j+1),_mu_pos-1));
 };
_mu_pos = _mem_value[_zeile].lastIndexOf("i");
if (_mu_pos>0) { 
_statcurrentvalue = Double.parseDouble(_mem_value[_zeile].substring((int) (_j+1),_mu_pos-1));
_unit = "mils";
 };
_mu_pos = _mem_value[_zeile].lastIndexOf("mm");
if (_mu_pos>0) { 
_statcurrentvalue = Double.parseDouble(_mem_value[_zeile].substring((int) (_j+1),_mu_pos-1));
_statcurrentvalue = _statcurrentvalue*1000;
_unit = "\u00b5m";
 };
_mu_pos = _mem_value[_zeile].lastIndexOf("O");
if (_mu_pos>0) { 
_unit = "Oe";
_statcurrentvalue = Double.parseDouble(_mem_value[_zeile].substring((int) (_j+1),_mu_pos-1));
_mu_pos = _mem_value[_zeile].lastIndexOf("k");
if (_mu_pos>0) { 
_statcurrentvalue = _statcurrentvalue*1000;
 };
 };
_mu_pos = _mem_value[_zeile].lastIndexOf("A");
if (_mu_pos>0) { 
_statcurrentvalue = Double.parseDouble(_mem_value[_zeile].substring((int) (_j+1),_mu_pos-1));
_unit = "A/cm";
 };
_mu_pos = _mem_value[_zeile].lastIndexOf("mT");
if (_mu_pos>0) { 
_statcurrentvalue = Double.parseDouble(_mem_value[_zeile].substring((int) (_j+1),_mu_pos-1));
_unit = "mT";
 };
_mu_pos = _mem_value[_zeile].lastIndexOf("k");
if (_mu_pos>0) { 
_statcurrentvalue = Double.parseDouble(_mem_value[_zeile].substring((int) (_j+1),_mu_pos-1));
_statcurrentvalue = _statcurrentvalue*10;
_unit = "A/cm";
 };
if (_j>0) { 
_tc_main();
 };
 };
// The progress counter continues from the chunk count of _astreams_newdata.
_progress_zaehler = (int) (_progress_zaehler+1);
mostCurrent._progressbar1.setProgress((int) ((_progress_zaehler/(double)_maxanzahl)*50));
 }
};
return "";
}
/**
 * When disconnected, lists the names of paired devices and connects to the address mapped to the
 * chosen one; when connected, disconnects instead. The first attempt asks for the device, and
 * cancelling returns without connecting. The retry triggered by _serial1_connected waits 1 s and
 * connects insecurely to the device picked before.
 */
public static String  _mnuconnect_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _paired = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
_paired = new anywheresoftware.b4a.objects.collections.Map();
_lst = new anywheresoftware.b4a.objects.collections.List();
if (!_connected) { 
_paired = _serial1.GetPairedDevices();
_lst.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_paired.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_lst.Add(_paired.GetKeyAt(_i));
 }
};
if (_connect_count==0) { 
_res = Common.InputList(_lst,BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (14)]),(int) (-1),mostCurrent.activityBA);
if (_res==Common.DialogResponse.CANCEL || _lst.IndexOf((Object)("TOP-CHECK"))==0) { 
if (_res==Common.DialogResponse.CANCEL || _lst.IndexOf((Object)("MP-800"))==0) { 
if (true) return "";
 };
 };
_serial1.Connect(processBA,BA.ObjectToString(_paired.Get(_lst.Get(_res))));
 }else if(_connect_count==1) { 
// second attempt uses an insecure connection
_delay((int) (1000));
_serial1.ConnectInsecure(processBA,_admin,BA.ObjectToString(_paired.Get(_lst.Get(_res))),(int) (1));
 };
 }else {
_mnudisconnect_click();
 };
return "";
}
/**
 * Flushes the writer and closes the serial link; a failure is recorded and reported with a toast.
 * Either way the connected flag, retry count and stream are reset, and the menu label shows the
 * connect text again.
 */
public static String  _mnudisconnect_click() throws Exception{
try { _textwriter1.Flush();
_serial1.Disconnect();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._mnuconnect.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (22)]));
if (_geraet.equals("TC")) { 
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (31)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 }else {
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (60)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 };
 };
_connected = false;
_connect_count = (int) (0);
_astreams.Close();
mostCurrent._mnuconnect.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (22)]));
if (_geraet.equals("TC")) { 
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (31)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 }else {
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (60)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 };
return "";
}
/**
 * Runs the open dialog as a resumable sub, so it can wait for the permission answer.
 */
public static void  _open_click() throws Exception{
new ResumableSub_Open_Click(null).resume(processBA, null);
}
/**
 * Does no work itself; permission answers reach the save and open subs waiting on this event
 * through WaitFor.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Starts a new series: slot 1 is next, table2's count and statistic cells are blanked, and minima
 * start at 65000, so a first reading of 42 becomes both min and max.
 */
public static String  _reset_statistic() throws Exception{
if (_dbl_min_limit==0 && _dbl_max_limit==0) { 
_min_limit = "";
_max_limit = "";
 };
_val_number = (int) (1);
mostCurrent._table2._setvalue((int) (1),(int) (0),"0");
mostCurrent._table2._setvalue((int) (1),(int) (1),"");
mostCurrent._table2._setvalue((int) (1),(int) (2),"");
mostCurrent._table2._setvalue((int) (1),(int) (3),"");
mostCurrent._table2._setvalue((int) (1),(int) (4),"");
mostCurrent._table2._setvalue((int) (1),(int) (5),_min_limit);
mostCurrent._table2._setvalue((int) (1),(int) (6),_max_limit);
_sum2 = 0;
_sum2abs = 0;
_sum = 0;
_sumabs = 0;
_minimum = 65000;
_minimumabs = 65000;
_maximum = 0;
_maximumabs = 0;
_mean = 0;
_meanabs = 0;
_dev = 0;
_anz_min = "";
_anz_max = "";
_anz_mean = "";
_anz_dev = "";
return "";
}
public static void  _save_click() throws Exception{
new ResumableSub_Save_Click(null).resume(processBA, null);
}
/**
 * Builds the axis settings from the range set by _scale_graphrange, with one tenth of the range as
 * a rounded step. Worked example: 13 to 59 gives 4.6, rounded to 5.
 */
public static String  _scale_diagram() throws Exception{
mostCurrent._g.Initialize();
mostCurrent._g.XAxis = mostCurrent._language._text[_v][(int) (51)];
mostCurrent._g.YAxis = mostCurrent._language._text[_v][(int) (50)];
mostCurrent._g.YStart = (float) (_graph_scalemin);
mostCurrent._g.YEnd = (float) (_graph_scalemax);
mostCurrent._g.YInterval = (float) ((mostCurrent._g.YEnd-mostCurrent._g.YStart)/(double)10);
mostCurrent._g.YInterval = (float) (Common.Round2(mostCurrent._g.YInterval,(int) (0)));
mostCurrent._g.AxisColor = Common.Colors.Black;
if (!_bar_activ) { 
mostCurrent._g.Title = mostCurrent._language._text[_v][(int) (53)];
 }else {
mostCurrent._g.Title = mostCurrent._language._text[_v][(int) (52)];
 };
return "";
}
/**
 * Chooses the y range: data min and max, absolute or signed, widened to the limits when they lie
 * outside; a negative min limit is ignored in absolute mode. Padding follows: above 10 the range
 * moves out by 10, between 0 and 10 by 1. Worked example: readings 23.4 to 48.7 without limits
 * round to 23 and 49 and become 13 and 59. Below _val_number 10 every point is labelled; otherwise
 * every round(_val_number/10)-th, so 57 gives 6.
 */
public static String  _scale_graphrange() throws Exception{
if (_dbl_min_limit==0 && _dbl_max_limit==0) { 
if (_schalter_abs) { 
_graph_scalemin = Common.Round2(_minimumabs,(int) (0));
_graph_scalemax = Common.Round2(_maximumabs,(int) (0));
 }else {
_graph_scalemin = Common.Round2(_minimum,(int) (0));
_graph_scalemax = Common.Round2(_maximum,(int) (0));
 };
 }else {
if ((_dbl_min_limit<_minimumabs && _schalter_abs) || (_dbl_min_limit<_minimum && !_schalter_abs)) { 
_graph_scalemin = Common.Round2(_dbl_min_limit,(int) (0));
 }else {
if (_schalter_abs) { 
_graph_scalemin = Common.Round2(_minimumabs,(int) (0));
 }else {
_graph_scalemin = Common.Round2(_minimum,(int) (0));
 };
 };
if ((_dbl_max_limit>_maximumabs && _schalter_abs) || (_dbl_max_limit>_maximum && !_schalter_abs)) { 
_graph_scalemax = Common.Round2(_dbl_max_limit,(int) (0));
 }else {
if (_schalter_abs) { 
_graph_scalemax = Common.Round2(_maximumabs,(int) (0));
 }else {
_graph_scalemax = Common.Round2(_maximum,(int) (0));
 };
 };
 };
if (_dbl_min_limit<0 && _schalter_abs) { 
_graph_scalemin = Common.Round2(_minimumabs,(int) (0));};
if (_dbl_max_limit-_dbl_max_limit<0 && _schalter_abs) { 
_graph_scalemax = Common.Round2(_maximumabs,(int) (0));};
if (_graph_scalemin>10) { 
_graph_scalemin = _graph_scalemin-10;};
if (_graph_scalemin<10 && _graph_scalemin>0) { 
_graph_scalemin = _graph_scalemin-1;};
if (_graph_scalemax>10) { 
_graph_scalemax = _graph_scalemax+10;};
if (_graph_scalemax<10 && _graph_scalemax>0) { 
_graph_scalemax = _graph_scalemax+1;};
if (_val_number<10) { 
_scale_number = (int) (1);
 }else {
_scale_number = (int) (Common.Round(_val_number/(double)10));
 };
return "";
}
/**
 * On success the serial input feeds _astreams, the output goes to _textwriter1, and _connected is
 * set. The first failure counts 1 and calls _mnuconnect_click again for the insecure retry; a
 * second failure shows text 2 and resets the count for the next manual try.
 */
public static String  _serial1_connected(boolean _success) throws Exception{
if (_success) { 
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (1)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
mostCurrent._mnuconnect.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (28)]));
_astreams.Initialize(processBA,_serial1.getInputStream(),(java.io.OutputStream)(Common.Null),"AStreams");
_textwriter1.Initialize(_serial1.getOutputStream());
_connected = true;
 }else {
_connected = false;
_connect_count = (int) (_connect_count+1);
if (_connect_count==1) { 
_mnuconnect_click();
 }else {
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (2)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
mostCurrent._mnuconnect.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (22)]));
_connect_count = (int) (0);
 };
 };
return "";
}
/**
 * Sets table3's headers per device type and appends table2's seven rows in a fixed order: count,
 * Min, Max, Mean, Std.Dev, Min Limit, Max Limit. These are rows 0 to 6, which _calculate_stat and
 * _reset_statistic address by index. Because rows are appended, each shown caller clears table2
 * first or uses a new one.
 */
public static String  _set_statistic() throws Exception{
if (_dbl_min_limit==0 && _dbl_max_limit==0) { 
_min_limit = "";
_max_limit = "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("42097158",_min_limit+_max_limit,0);
if (_geraet.equals("TC")) { 
mostCurrent._table3._setheader(new String[]{mostCurrent._language._text[_v][(int) (42)],mostCurrent._language._text[_v][(int) (43)],mostCurrent._language._text[_v][(int) (46)],mostCurrent._language._text[_v][(int) (44)],mostCurrent._language._text[_v][(int) (45)]});
 }else {
mostCurrent._table3._setheader(new String[]{mostCurrent._language._text[_v][(int) (42)],mostCurrent._language._text[_v][(int) (47)],mostCurrent._language._text[_v][(int) (46)]," ",mostCurrent._language._text[_v][(int) (45)]});
 };
_ausgabewert(_handysprache,_handyland,"x",_minimum);
mostCurrent._table2._setheader(new String[]{"  ",mostCurrent._language._text[_v][(int) (3)],"  ",mostCurrent._language._text[_v][(int) (5)]});
mostCurrent._table2._addrow(new String[]{mostCurrent._language._text[_v][(int) (4)],BA.NumberToString(_val_number-1)," "," "});
mostCurrent._table2._addrow(new String[]{"Min:",BA.NumberToString(_minimum),_unit," "});
mostCurrent._table2._addrow(new String[]{"Max:",BA.NumberToString(_maximum),_unit," "});
mostCurrent._table2._addrow(new String[]{"Mean:",_anz_mean,_unit," "});
mostCurrent._table2._addrow(new String[]{"Std.Dev:",_anz_dev,_unit," "});
mostCurrent._table2._addrow(new String[]{"Min Limit:",_min_limit," "," "});
mostCurrent._table2._addrow(new String[]{"Max Limit:",_max_limit," "," "});
return "";
}
/**
 * Sets button and label captions from the current language row; the connect and speech captions
 * follow _connected and _speech_active.
 */
public static String  _set_text() throws Exception{
if (_speech_active) { 
mostCurrent._speech1.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (21)]));}
else {
mostCurrent._speech1.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (20)]));};
if (!_connected) { 
mostCurrent._mnuconnect.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (22)]));
 }else {
mostCurrent._mnuconnect.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (28)]));
 };
mostCurrent._open.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (23)]));
mostCurrent._save.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (24)]));
mostCurrent._limit.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (25)]));
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (26)]));
mostCurrent._datas.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (27)]));
return "";
}
/**
 * Speech toggle; switching it on also sets the music volume to 12 with UI shown.
 */
public static String  _speech1_click() throws Exception{
if (_speech_active) { 
_speech_active = false;
mostCurrent._speech1.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (20)]));
 }else {
anywheresoftware.b4a.phone.Phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,(int) (12),true);
_speech_active = true;
mostCurrent._speech1.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (21)]));
 };
return "";
}
/**
 * Acts only while the speak button is enabled; a language the TTS engine lacks shows a toast.
 */
public static String  _spnrlanguages_itemclick(int _position,Object _value) throws Exception{
if (mostCurrent._btnspeak.getEnabled()) { 
if (!_tts1.SetLanguage(BA.ObjectToString(_value),"")) { 
_ct1.Show(BA.ObjectToCharSequence("Language data not found."),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 };
 };
return "";
}
/**
 * Builds the spoken text from the displayed reading: the integer part, then in German text 12 and
 * the decimals, otherwise the separator and decimals, then the unit word. Worked example: "12.5
 * µm" in English has "." at 2 and "µ" at 5, giving "12" plus ".5 " plus text 11.
 */
public static String  _spreche_wert() throws Exception{
String _ret = "";
_ret = "";
if ((_trennzeichen).equals(",")) { 
_komma_pos = mostCurrent._txtlog.getText().lastIndexOf(",");
 }else {
_komma_pos = mostCurrent._txtlog.getText().lastIndexOf(".");
 };
if (mostCurrent._txtlog.getText().indexOf("\u00b5")>0 || mostCurrent._txtlog.getText().indexOf("y")>0) { 
_mu_pos = mostCurrent._txtlog.getText().indexOf("\u00b5");
_ret = mostCurrent._language._text[_v][(int) (11)];
 };
if (mostCurrent._txtlog.getText().indexOf("i")>0) { 
_mu_pos = mostCurrent._txtlog.getText().indexOf("mils");
_ret = mostCurrent._language._text[_v][(int) (13)];
 };
if (_komma_pos>0) { 
if (_v==0) { 
_speechtext = mostCurrent._txtlog.getText().substring((int) (0),_komma_pos)+mostCurrent._language._text[_v][(int) (12)]+mostCurrent._txtlog.getText().substring((int) (_komma_pos+1),_mu_pos)+_ret;
 }else {
_speechtext = mostCurrent._txtlog.getText().substring((int) (0),_komma_pos)+mostCurrent._txtlog.getText().substring(_komma_pos,_mu_pos)+_ret;
 };
 }else {
_speechtext = mostCurrent._txtlog.getText().substring((int) (1),_mu_pos)+_ret;
 };
if (_speechtext.length()>0) { 
_tts1.setSpeechRate((float) (1.5));
_tts1.Speak(_speechtext,true);
_speechtext = "";
 };
return "";
}
/**
 * After a positive confirmation, clears both tables and starts a new series.
 */
public static String  _table2_headerclick(int _column) throws Exception{
int _antwort = 0;
if (_val_number>0) { 
_antwort = 0;
_antwort = Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (33)]),BA.ObjectToCharSequence(""),mostCurrent._language._text[_v][(int) (7)],mostCurrent._language._text[_v][(int) (8)],mostCurrent._language._text[_v][(int) (9)],(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_antwort==Common.DialogResponse.POSITIVE) { 
mostCurrent._table2._clearall();
mostCurrent._table3._clearall();
_set_statistic();
_reset_statistic();
 };
 };
return "";
}
/**
 * After confirmation removes only the table3 row; the stored slots and statistics stay as they
 * are.
 */
public static String  _table3_cellclick(int _column,int _row) throws Exception{
int _antwort = 0;
_antwort = 0;
_antwort = Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (6)]),BA.ObjectToCharSequence(""),mostCurrent._language._text[_v][(int) (7)],mostCurrent._language._text[_v][(int) (8)],mostCurrent._language._text[_v][(int) (9)],(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_antwort==Common.DialogResponse.POSITIVE) { 
mostCurrent._table3._removerow(_row);};
return "";
}
/**
 * Handles one reading: it formats the reading for storage, checks it against the limits and
 * colours the status. While fewer than 1000 slots are used it stores the reading, adds a table3
 * row and updates the statistics. _tab_value gets one decimal for µm, Oe and A/cm and two
 * otherwise, so 0.456 mils is kept as "0.46".
 */
public static String  _tc_main() throws Exception{
String _unit_s = "";
String _value_s = "";
if (!_unit.equals("Oe") && !_unit.equals("\u00b5m") && !_unit.equals("A/cm")) { 
_unit_s = Common.NumberFormat2(_statcurrentvalue,(int) (1),(int) (2),(int) (2),false);
 }else {
_unit_s = Common.NumberFormat2(_statcurrentvalue,(int) (1),(int) (1),(int) (1),false);
 };
_value_s = _ausgabewert(_handysprache,_handyland,_unit,_statcurrentvalue);
// Limits apply only when both are nonzero: below min gives "<", above max ">", between them "".
// Warnings appear as toasts for the "TC" device outside transfers, and are spoken while speech is
// on.
if (_dbl_min_limit!=0 && _dbl_max_limit!=0) { 
if (_statcurrentvalue<_dbl_min_limit) { 
_limit_sign = "<";
if (!_tc_read && _geraet.equals("TC")) { 
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (41)]+" !"),(int) (1500),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 };
if (_speech_active) { 
_tts1.Speak(mostCurrent._language._text[_v][(int) (41)],false);};
 };
if (_statcurrentvalue>=_dbl_min_limit && _statcurrentvalue<=_dbl_max_limit) { 
_limit_sign = "";
 };
if (_statcurrentvalue>_dbl_max_limit) { 
_limit_sign = ">";
if (!_tc_read && _geraet.equals("TC")) { 
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (40)]+" !"),(int) (1500),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 };
if (_speech_active) { 
_tts1.Speak(mostCurrent._language._text[_v][(int) (40)],false);};
 };
 }else {
_limit_sign = "";
 };
if ((_limit_sign).equals("") == false && !_tc_read) { 
mostCurrent._txtlog.setTextColor(Common.Colors.Red);
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (38)]+_limit_sign));
 }else {
mostCurrent._txtlog.setTextColor(Common.Colors.Green);
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (39)]));
 };
if (_val_number<1000) { 
_tab_value[_val_number] = _unit_s;
mostCurrent._table3._addrow(new String[]{BA.NumberToString(_val_number),_value_s,_unit,_base_mat[_val_number],_limit_sign});
if (_val_number>6) { 
mostCurrent._table3._jumptorow(_val_number);
 };
_calculate_stat();
 };
mostCurrent._txtlog.BringToFront();
mostCurrent._btnleft.BringToFront();
mostCurrent._btnright.BringToFront();
return "";
}
/**
 * Ends a transfer when the quiet-time test holds, otherwise keeps Timer2 running. On ending it
 * parses the collected lines into _mem_value and shows them, or with _lima00 set treats the text
 * as a device info block for _initdaten; then all transfer state returns to idle.
 */
public static String  _timer2_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("41114114","DTM"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+"stop_transf"+BA.NumberToString(_stop_transfer),0);
// the transfer is considered complete after 500 ms without new data
if (_stop_transfer+500<anywheresoftware.b4a.keywords.DateTime.getNow() && _stop_transfer!=0) { 
_zzbuffer = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("41114124",mostCurrent._read_text,0);
if (!_lima00) { 
// Each line longer than 7 characters that starts with a number and a colon is stored under that
// number when it is 0 to 500, without the character before its line feed; other lines are dropped.
// Worked example: "12:25.3\r\n" goes to slot 12. _zaehlerwerte ends as the last stored number, the
// upper bound _memdatashow uses.
while (mostCurrent._read_text.contains(BA.ObjectToString(Common.Chr((int) (10))))) {
_zzbuffer = (int) (_zzbuffer+1);
_poscrlf = mostCurrent._read_text.indexOf(BA.ObjectToString(Common.Chr((int) (10))));
if (_poscrlf>7) { 
_doppelpkt_pos = mostCurrent._read_text.indexOf(":");
if (_doppelpkt_pos>0) { 
mostCurrent._zaehlerwertestr = mostCurrent._read_text.substring((int) (0),_doppelpkt_pos);
if (Common.IsNumber(mostCurrent._zaehlerwertestr)) { 
final double _nr = Double.parseDouble(mostCurrent._zaehlerwertestr);
if (_nr>=0 && _nr<_mem_value.length) { 
_zaehlerwerte = (int)(_nr);
_mem_value[_zaehlerwerte] = mostCurrent._read_text.substring((int) (0),_poscrlf-1);
 };
 };
 };
mostCurrent._rest = mostCurrent._read_text.substring((int) (_poscrlf+1));
mostCurrent._read_text = mostCurrent._rest;
 }else {
mostCurrent._rest = mostCurrent._read_text.substring((int) (_poscrlf+1));
mostCurrent._read_text = mostCurrent._rest;
 };
 }
;
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (32)]),(int) (500),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
_memdatashow();
_changepanel(true);
_changepanel(true);
 }else {
_initstring = mostCurrent._read_text;
_initdaten();
mostCurrent._read_text = "";
_initstring = "";
 };
// Back to idle: the next chunk is again parsed as a live reading.
_timer2.setEnabled(false);
_zzbuffer = (int) (0);
mostCurrent._read_text = " ";
_zaehlerwerte = (int) (0);
_initstring = "";
_tc_read = false;
_maxanzahl = (int) (0);
_posmaxanzahl = (int) (0);
_stop_transfer = (long) (0);
mostCurrent._progressbar1.setVisible(false);
_progress_zaehler = (int) (0);
 }else {
_timer2.setEnabled(true);
 };
return "";
}
/**
 * On success enables every view of the activity; on failure shows a toast.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
int _i = 0;
_i = 0;
if (_success) { 
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
mostCurrent._activity.GetView(_i).setEnabled(true);
 }
};
 }else {
_ct1.Show(BA.ObjectToCharSequence("Error initializing TTS engine."),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
 };
return "";
}
/**
 * Saves table3 as CSV after the storage permission answer. State 0 requests the permission and
 * waits; state 28 stores the answer and continues at state 1. A denied permission or an empty slot
 * 1 ends with a toast; otherwise the file dialog repeats until a valid name is saved or the dialog
 * is cancelled.
 */
public static class ResumableSub_Save_Click extends BA.ResumableSub {
String _fi = "";
int _ret = 0;
int _laenge = 0;
int _csv = 0;
boolean _eingabeok = false;
String _permission = "";
boolean _result = false;
main parent;
public ResumableSub_Save_Click(main parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
// Each pass runs one state; continue moves to the next state, while return suspends or ends the
// sub.
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_fi = "";
_ret = 0;
_laenge = 0;
_csv = 0;
_eingabeok = false;
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// The sub returns here and is resumed with the permission result in state 28.
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 28;
return;
case 1:
this.state = 4;
if (!_result) { 
this.state = 3;
}
continue;
case 3:
this.state = 4;
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (62)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
return;
case 4:
this.state = 7;
// An empty slot 1 means no reading was stored since the last reset.
if ((_tab_value[(int) (1)]).equals("")) { 
this.state = 6;
}
continue;
case 6:
this.state = 7;
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (63)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
return;
case 7:
this.state = 8;
mostCurrent._fd.TextColor = Common.Colors.Gray;
mostCurrent._fd.setFileFilter(".csv");
_eingabeok = false;
continue;
case 8:
// ask again until a valid .csv name was entered
this.state = 27;
if (!_eingabeok) { 
this.state = 10;
}
continue;
case 10:
this.state = 11;
_ret = mostCurrent._fd.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (18)]+_fi),mostCurrent._language._text[_v][(int) (19)],"",mostCurrent._language._text[_v][(int) (16)],mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null));
continue;
case 11:
this.state = 16;
if (_ret==Common.DialogResponse.NEGATIVE) { 
this.state = 13;
}
continue;
case 13:
this.state = 16;
return;
case 16:
this.state = 17;
continue;
case 17:
this.state = 20;
// A name without ".csv" gets it appended; a name with ".csv" elsewhere fails the end check and is
// asked for again. Worked example: "run" becomes "run.csv", length 7 minus index 3 is 4, so it is
// saved; "run.csv.bak" gives 11 minus 3, 8, and shows text 70.
if (mostCurrent._fd.getChosenName().lastIndexOf(".csv")==-1) { 
this.state = 19;
}
continue;
case 19:
this.state = 20;
mostCurrent._fd.setChosenName(mostCurrent._fd.getChosenName()+".csv");
continue;
case 20:
this.state = 21;
_laenge = mostCurrent._fd.getChosenName().length();
_csv = mostCurrent._fd.getChosenName().lastIndexOf(".csv");
continue;
case 21:
this.state = 26;
if (_laenge-_csv==4) { 
this.state = 23;
}else {
this.state = 25;
}
continue;
case 23:
this.state = 26;
// table3 is written to the dialog's folder, at first the export directory, with ";" as separator.
mostCurrent._table3._savetabletocsv(mostCurrent._fd.getFilePath(),mostCurrent._fd.getChosenName(),";");
_eingabeok = true;
continue;
case 25:
this.state = 26;
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (70)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,0,30);
continue;
case 26:
this.state = 8;
continue;
case 27:
this.state = -1;
continue;
case 28:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
continue;
default:
continue;
}
}
}
}
/**
 * Loads a CSV into table3 after the read permission answer; state 0 requests and waits, and state
 * 22 stores the answer. Speech is switched off, and a cancelled dialog or empty name ends the sub,
 * while a missing file shows text 29. Otherwise the file is loaded with a header and ";"
 * separator, limit marks are refreshed, the panel moves twice and the chart is redrawn.
 */
public static class ResumableSub_Open_Click extends BA.ResumableSub {
int _ret = 0;
String _val = "";
String _permission = "";
boolean _result = false;
main parent;
public ResumableSub_Open_Click(main parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_ret = 0;
_val = "";
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
// The sub returns here and is resumed with the permission result in state 22.
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 22;
return;
case 1:
this.state = 4;
if (!_result) { 
this.state = 3;
}
continue;
case 3:
this.state = 4;
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (62)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
return;
case 4:
this.state = 5;
mostCurrent._fd.TextColor = Common.Colors.Gray;
mostCurrent._fd.setFastScroll(true);
mostCurrent._fd.setFileFilter(".csv");
mostCurrent._fd.setChosenName("");
continue;
case 5:
this.state = 8;
if (_speech_active) { 
this.state = 7;
}
continue;
case 7:
this.state = 8;
_speech_active = false;
mostCurrent._speech1.setText(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (20)]));
continue;
case 8:
this.state = 9;
_ret = mostCurrent._fd.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (15)]),mostCurrent._language._text[_v][(int) (7)],mostCurrent._language._text[_v][(int) (8)],"",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null));
continue;
case 9:
this.state = 12;
// A non-cancel answer with a name falls through to state 12; anything else ends the sub in state
// 11.
if (_ret!=Common.DialogResponse.CANCEL && (mostCurrent._fd.getChosenName()).equals("") == false) { 
continue;
}
this.state = 11;
continue;
case 11:
this.state = 12;
return;
case 12:
this.state = 15;
if (!anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._fd.getFilePath(),mostCurrent._fd.getChosenName())) { 
this.state = 14;
}
continue;
case 14:
this.state = 15;
_ct1.Show(BA.ObjectToCharSequence(mostCurrent._language._text[_v][(int) (29)]),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,0,30);
return;
case 15:
this.state = 16;
_openfile = mostCurrent._fd.getChosenName();
mostCurrent._table3._loadtablefromcsv(mostCurrent._fd.getFilePath(),mostCurrent._fd.getChosenName(),true,";");
_evaluate_limit();
_changepanel(true);
_changepanel(true);
continue;
case 16:
this.state = 21;
if (_bar_activ) { 
this.state = 18;
}else {
this.state = 20;
}
continue;
case 18:
this.state = 21;
_createbarstab();
continue;
case 20:
this.state = 21;
_createlinetab();
continue;
case 21:
this.state = -1;
continue;
case 22:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
continue;
default:
continue;
}
}
}
}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured
	 * size and calls afterFirstLayout once. It stops if the layout step already happened or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
