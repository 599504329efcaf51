/*
 * Hosts the Unity player inside an Android activity, forwards lifecycle, focus, configuration and
 * input events to it, and holds back ad and SDK start-up until the user agrees to the user
 * agreement and privacy policy. onCreate builds the player and then calls ejectDialog, which uses
 * ChannelTool flags and AppId to pick one of two agreement-dialog flows. Agreement is saved under
 * the key "mIshavePermission" in the "Notification_Permission" preferences, so later launches skip
 * the dialog and go straight to getPerms and init. getPerms and getPerm ask for runtime
 * permissions one request at a time, guarded by isGetPerm, which onRequestPermissionsResult
 * clears. The static app field gives other code the current instance, and back-key, exit, onStart
 * and onStop handling is routed through ChannelUtil, Ia67M6cq0 and U3dPlugin.
 */
package com.game;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fmgames.merge.weapons.mi.R;
import com.sZ6K00B6.k7pHLu91.d1kH4H8V.BeP6t2ss8;
import com.sZ6K00B6.k7pHLu91.d1kH4H8V.Ia67M6cq0;
import com.unity3d.player.UnityPlayer;
import torsavan.sns.com.admodel.MLog;
import com.util.sp.SPUtil;
import com.xstargame.sdk.ChannelTool;
import com.xstargame.sdk.OkHttpUtils;
import com.xstargame.sdk.StringBean;
import com.xstargame.sdk.U3dPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.admodel.AdModel;

import pay.com.sns.myapplication.ChannelUtil;

/**
 * Implements BeP6t2ss8.NetEvent so that onNetChange can receive network-state codes; the instance
 * is passed to Ia67M6cq0.setNetEvent in onCreate.
 */
public class UnityPlayerActivity extends Activity implements BeP6t2ss8.NetEvent {

    /**
     * Assigned the newest instance in onCreate and never cleared in this class, so it stays null
     * until the first onCreate; static helpers such as login depend on it.
     */
    public static UnityPlayerActivity app = null;
    /**
     * Consumed once in onResume: it is reset to false before "103" is sent to Unity, so each time
     * it is raised at most one message goes out.
     */
    public static boolean isDoKP = false;
    protected UnityPlayer mUnityPlayer;

    /**
     * May return null if called before any onCreate has run.
     */
    public static UnityPlayerActivity getActivity() {
        return app;
    }

    /**
     * Looks up the string through com.umeng.umzid.R rather than the app's own R class, so the id
     * comes from that generated class.
     */
    public String appName() {
        return getActivity().getResources().getString(com.umeng.umzid.R.string.app_name);
    }

    /**
     * Codes compared against the value passed to onNetChange; of these, only NETWORK_NONE is
     * tested.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    /**
     * One-shot guard for login. It is static, so it survives activity recreation for the life of
     * the process.
     */
    private static boolean isLoginVivo = false;
    public String vivoOpenid = "";
    public String companyName() {
        return ChannelTool.companyName;
    }

    //     Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs before
        // setContentView and before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ChannelUtil.getInstance().doCreate(this);
        Ia67M6cq0.setNetEvent(this);
        // Set before ejectDialog runs, because the dialog flows and init call getActivity().
        app = this;
        // Read by getPerms, getMiPerms and onRequestPermissionsResult. It must be set before
        // ejectDialog; at its default of 0 the code would always take the pre-Marshmallow branch
        // and skip runtime permission requests.
        currentapiVersion = Build.VERSION.SDK_INT;
        // A 32-bit surface format with no alpha channel.
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        // The player view becomes the whole content and takes focus, so key events reach it
        // through the overrides below.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Runs last, once the player view exists, so any agreement dialog is shown on top of it.
        ejectDialog();
    }

    /**
     * The first call passes the current activity to ChannelUtil.login and sets the flag. Every
     * later call does nothing, whatever came of the first one.
     */
    public static void login() {
        if(!isLoginVivo) {
            ChannelUtil.getInstance().login(getActivity());
            isLoginVivo = true;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        if (netMobile == NETWORK_NONE) {
            Toast.makeText(UnityPlayerActivity.this,
                    "没有连接网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Checks in this order. isApackage returns at once, with no dialog, permissions or init.
     * isUseNewStyle, or any of three AppIds, hands off to ejectDialogNew. Otherwise the older flow
     * runs, which shows the dialog only when showYS is on and the build is not overseas.
     */
    public void ejectDialog() {
        if (ChannelTool.isApackage){
            return;
        }
        // Example: AppId "9488" with isUseNewStyle false still takes the new flow, because the
        // AppId test alone makes the condition true.
        if (ChannelTool.isUseNewStyle||ChannelTool.AppId.equals("9487")||ChannelTool.AppId.equals("9488")||ChannelTool.AppId.equals("9489")) {
            ejectDialogNew();
        } else {
            if (ChannelTool.showYS&&(!ChannelTool.isOverseas)) {

                // mTable and mEdit open the same private preferences file; ejectDialogNew shares
                // the "mIshavePermission" key inside it.
                mTable = getSharedPreferences("Notification_Permission", MODE_PRIVATE);
                mEdit = getSharedPreferences("Notification_Permission", MODE_PRIVATE).edit();

                // The default is false, so on a fresh install the dialog is shown; once confirm
                // has committed true, the dialog is skipped and start-up runs directly.
                mIshavePermission = mTable.getBoolean("mIshavePermission", false);
                if (mIshavePermission) {
                    getPerms();
                    init();
                } else {
                    // Starts the OkHttpUtils requests for both texts before the dialog is built;
                    // the link buttons later show whatever StringBean holds at the moment they are
                    // tapped.
                    getYSYH();
                    // Orientation is sampled once here. ori records which layout was used, so the
                    // text dialogs opened from the links use the matching layout.
                    mConfiguration = this.getResources().getConfiguration();
                    dialog = new Dialog(this, R.style.qc_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        dialog.setContentView(R.layout.sns_qc_dialog);
                        ori = Configuration.ORIENTATION_LANDSCAPE;
                    } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        dialog.setContentView(R.layout.sns_qc_dialog_shu);
                        ori = Configuration.ORIENTATION_PORTRAIT;
                    }
                    // Not cancelable, so the back key cannot close it; the confirm button is the
                    // only way to dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();

                    CheckBox view_checkBox = dialog.findViewById(R.id.qc_checkBox_yd);
                    // yd starts from the checkbox's state as set in the layout; the change
                    // listener below keeps it in step.
                    yd = view_checkBox.isChecked();

                    Button qc_confirm = dialog.findViewById(R.id.qc_confirm);
                    Button qc_button_yhxy = dialog.findViewById(R.id.qc_button_yhxy);
                    Button qc_button_yszc = dialog.findViewById(R.id.qc_button_yszc);

                    // Only proceeds when yd is true. It saves agreement with commit, which writes
                    // synchronously, so the flag is on disk before getPerms and init start.
                    // Otherwise a toast asks the user to read and accept both documents.
                    qc_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (yd) {
                                mEdit.putBoolean("mIshavePermission", true);
                                mEdit.commit();
                                dialog.dismiss();
                                getPerms();
                                init();
                            } else {
                                Toast.makeText(UnityPlayerActivity.this, "请阅读和同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Each tap builds a new non-cancelable dialog with the "user agreement" title
                    // and StringBean.getYhxy text, and stores it in dialog_yhxy in place of any
                    // earlier one; its own button dismisses it.
                    qc_button_yhxy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_yhxy = new Dialog(UnityPlayerActivity.this, R.style.qc_dialog);
                            dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            // ORIENTATION_LANDSCAPE is a static constant read through the
                            // instance, compared with the saved ori rather than the current
                            // orientation.
                            if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                                dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy);
                            } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                                dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy_shu);
                            }
                            dialog_yhxy.setCancelable(false);
                            TextView view_biaoti = dialog_yhxy.findViewById(R.id.qc_yhxy_title);
                            view_biaoti.setText("用户协议");

                            try { getResources().openRawResource(R.raw.yhxy).close(); } catch (IOException e) { e.printStackTrace(); }
                            TextView view_im = dialog_yhxy.findViewById(R.id.qc_yhxy);
                            view_im.setText(StringBean.getSingleton().getYhxy());
                            dialog_yhxy.show();
                            Button qc_yhxy_confirm = dialog_yhxy.findViewById(R.id.qc_yhxy_confirm);
                            qc_yhxy_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog_yhxy.dismiss();
                                }
                            });
                        }
                    });

                    // Same as the agreement link, but with the "privacy policy" title and the
                    // StringBean.getYszc text; it shares the dialog_yhxy field.
                    qc_button_yszc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_yhxy = new Dialog(UnityPlayerActivity.this, R.style.qc_dialog);
                            dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                                dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy);
                            } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                                dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy_shu);
                            }
                            dialog_yhxy.setCancelable(false);
                            TextView view_biaoti = dialog_yhxy.findViewById(R.id.qc_yhxy_title);
                            view_biaoti.setText("隐私政策");

                            try { getResources().openRawResource(R.raw.yszc).close(); } catch (IOException e) { e.printStackTrace(); }
                            TextView view_im = dialog_yhxy.findViewById(R.id.qc_yhxy);
                            view_im.setText(StringBean.getSingleton().getYszc());
                            dialog_yhxy.show();
                            Button qc_yszc_confirm = dialog_yhxy.findViewById(R.id.qc_yhxy_confirm);
                            qc_yszc_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog_yhxy.dismiss();
                                }
                            });
                        }
                    });
                    // Mirrors the box into yd, which is the only thing the confirm handler checks.
                    view_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {
                                yd = true;
                            } else {
                                yd = false;
                            }

                        }
                    });
                }
            }else {
                // With the switch off, or for overseas builds, no dialog is shown and permissions
                // and init start straight away.
                MLog.e("xybUnityPlayerActivity", "隐私开关未打开");
                getPerms();
                init();
            }

        }
    }

    /**
     * State shared by both dialog flows and their click listeners; the two link buttons share
     * dialog_yhxy, which holds the most recent text dialog.
     */
    Dialog dialog = null;
    boolean yd = true;
    Dialog dialog_yhxy = null;
    int ori;
    Configuration mConfiguration;

    private boolean mIshavePermission;
    private SharedPreferences mTable;
    private SharedPreferences.Editor mEdit;

    /**
     * When agreement is already stored, every launch runs doXmInit, getPerms, init and
     * ChannelUtil.doUserAgreed in that order. When it is not, the dialog below is shown; decline
     * finishes the activity and confirm saves agreement.
     */
    public void ejectDialogNew() {
        if (ChannelTool.showYS&&(!ChannelTool.isOverseas)) {
            mTable = getSharedPreferences("Notification_Permission", MODE_PRIVATE);
            mEdit = getSharedPreferences("Notification_Permission", MODE_PRIVATE).edit();

            mIshavePermission = mTable.getBoolean("mIshavePermission", false);
            if (mIshavePermission) {
                doXmInit();
                getPerms();
                init();
                ChannelUtil.getInstance().doUserAgreed(getActivity());
            } else {
                getYSYH();
                mConfiguration = this.getResources().getConfiguration();
                dialog = new Dialog(this, R.style.qc_dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dialog.setContentView(R.layout.sns_qc_dialog_new);
                    ori = Configuration.ORIENTATION_LANDSCAPE;
                } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    dialog.setContentView(R.layout.sns_qc_dialog_shu_new);
                    ori = Configuration.ORIENTATION_PORTRAIT;
                }
                // Looked up before the AppId branch because the "9487" case changes its label.
                Button qc_confirm = dialog.findViewById(R.id.qc_confirm);
                // Cancelability depends on AppId: "9600" can be cancelled, "9487" cannot, and any
                // other id follows ChannelTool.isCancelable.
                if (ChannelTool.AppId.equals("9600")){
                    dialog.setCancelable(true);
                }else if (ChannelTool.AppId.equals("9487")){
                    dialog.setCancelable(false);
                    qc_confirm.setText("同意");
                }else{
                    dialog.setCancelable(ChannelTool.isCancelable);
                }
                dialog.show();
                // This listener fires on every dismissal, whether from confirm or from a cancel.
                // The ad SDK and the permission request start only once agreement is stored.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // On the confirm path the flag is committed before dismiss, so this reads
                        // true. A cancel leaves it false, so nothing starts and the activity stays
                        // open without the ad SDK.
                        if (mTable.getBoolean("mIshavePermission", false)) {
                            doXmInit();
                            getPerms();
                        }
                    }
                });
                CheckBox view_checkBox = dialog.findViewById(R.id.qc_checkBox_yd);
                // Only for "9487" is the checkbox made visible and yd read from it; for every
                // other id yd is forced true, so confirm always goes ahead.
                if (ChannelTool.AppId.equals("9487")){
                    view_checkBox.setVisibility(View.VISIBLE);
                    yd = view_checkBox.isChecked();
                }else {
                    yd = true;
                }

                // Decline finishes the activity without writing the preference, so the dialog
                // appears again on the next launch.
                TextView qc_confirm_no = dialog.findViewById(R.id.qc_confirm_no);

                TextView qc_button_yhxy = dialog.findViewById(R.id.qc_button_yhxy);
                TextView qc_button_yszc = dialog.findViewById(R.id.qc_button_yszc);

                // This handler runs init and doUserAgreed itself; doXmInit and getPerms come from
                // the dismiss listener above, which the dismiss call here triggers.
                qc_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (yd) {
                            mEdit.putBoolean("mIshavePermission", true);
                            mEdit.commit();
                            dialog.dismiss();
                            init();
                            ChannelUtil.getInstance().doUserAgreed(getActivity());
                        } else {
                            Toast.makeText(UnityPlayerActivity.this, "请阅读和同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                qc_confirm_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });

                // Same text-dialog construction as in the older flow, titled "user agreement" and
                // reusing dialog_yhxy.
                qc_button_yhxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_yhxy = new Dialog(UnityPlayerActivity.this, R.style.qc_dialog);
                        dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                            dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy);
                        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                            dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy_shu);
                        }
                        dialog_yhxy.setCancelable(false);
                        TextView view_biaoti = dialog_yhxy.findViewById(R.id.qc_yhxy_title);
                        view_biaoti.setText("用户协议");

                        try { getResources().openRawResource(R.raw.yhxy).close(); } catch (IOException e) { e.printStackTrace(); }
                        TextView view_im = dialog_yhxy.findViewById(R.id.qc_yhxy);
                        view_im.setText(StringBean.getSingleton().getYhxy());
                        dialog_yhxy.show();
                        Button qc_yhxy_confirm = dialog_yhxy.findViewById(R.id.qc_yhxy_confirm);
                        qc_yhxy_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_yhxy.dismiss();
                            }
                        });
                    }
                });

                // Privacy-policy counterpart of the agreement link, reading StringBean.getYszc.
                qc_button_yszc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_yhxy = new Dialog(UnityPlayerActivity.this, R.style.qc_dialog);
                        dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                            dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy);
                        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                            dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy_shu);
                        }
                        dialog_yhxy.setCancelable(false);
                        TextView view_biaoti = dialog_yhxy.findViewById(R.id.qc_yhxy_title);
                        view_biaoti.setText("隐私政策");

                        try { getResources().openRawResource(R.raw.yszc).close(); } catch (IOException e) { e.printStackTrace(); }
                        TextView view_im = dialog_yhxy.findViewById(R.id.qc_yhxy);
                        view_im.setText(StringBean.getSingleton().getYszc());
                        dialog_yhxy.show();
                        Button qc_yszc_confirm = dialog_yhxy.findViewById(R.id.qc_yhxy_confirm);
                        qc_yszc_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_yhxy.dismiss();
                            }
                        });
                    }
                });
                // Keeps yd in step with the box, so unticking it makes the confirm handler show
                // the toast instead of proceeding.
                view_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            yd = true;
                        } else {
                            yd = false;
                        }

                    }
                });
            }

        }else {
            // Same immediate start-up as the older flow when the privacy switch is off or the
            // build is overseas.
            MLog.e("xybUnityPlayerActivity", "隐私开关未打开");
            getPerms();
            init();
        }
    }

    // Reads the whole stream as UTF-8 text, line by line
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {

            // UTF-8 is a charset every Java platform must support, so in practice the reader is
            // never left null.
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;

        try {
            // A "\n" is appended after every line, and "\r\n" endings become "\n". For example,
            // "a\r\nb" yields "a\nb\n", and an empty stream yields "". A read error is printed and
            // the text read so far is returned. The stream is not closed here, so the caller still
            // owns it.
            while ((line = reader.readLine()) != null) {

                sb.append(line).append("\n");

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Builds an AdModel for the current activity and initialises SPUtil with true. Each dialog
     * path reaches this at most once per onCreate.
     */
    public void init() {
        new AdModel(getActivity());
        SPUtil.init(true, this);
    }

    @Override
    protected void onDestroy() {
        // The player is shut down before the framework teardown; ChannelUtil is told afterwards.
        mUnityPlayer.quit();
        super.onDestroy();
        ChannelUtil.getInstance().doDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ia67M6cq0 is notified before the player pauses; onResume reverses this, resuming
        // Ia67M6cq0 and then the player.
        Ia67M6cq0.onPause(this);
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Ia67M6cq0.onResume(this);
        mUnityPlayer.resume();
        // Checked after the player has resumed, so the "103" message is sent to a running player.
        if (isDoKP){
            isDoKP = false;
            U3dPlugin.SendMessage("103");
        }
    }

    // Pass any configuration change to the unity player
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void initsdk() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes window focus changes on to the player.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection by overriding dispatchKeyEvent().
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events, which carry repeated or multi-character input, go straight to
        // the player; all others take the normal path to onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up goes to the player, and its result is returned as whether the event was
        // handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down of a back press (repeat count 0) starts the exit flow, so holding
        // the key does not trigger it again. The event is still passed to the player afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit(false);
        }

        return mUnityPlayer.injectEvent(event);
    }

    /**
     * exit(true) shows this class's own confirm dialog, in English for overseas builds and in
     * Chinese otherwise. Its positive button calls doFinish and its negative button only closes
     * it. exit(false), the back-key path, hands the decision to ChannelUtil.doExit.
     */
    public void exit(boolean isExit) {
        if (isExit) {
            if (ChannelTool.isOverseas) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Confirmed exit?");
                builder.setTitle("Attention");
                // The spaces are part of the label text and pad the button captions.
                builder.setPositiveButton("                      YES                     ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doFinish();
                    }
                });
                builder.setNegativeButton("                      NO                      ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("退出游戏?");
                builder.setTitle("提示");
                builder.setPositiveButton("                      确定                     ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doFinish();

                    }
                });
                builder.setNegativeButton("                      取消                      ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }

        } else {
            exitSdk();
        }

    }

    public void exitSdk() {
        ChannelUtil.getInstance().doExit(getActivity());
    }

    /**
     * Ia67M6cq0 is stopped and told of the exit first, then finish is called. finish only
     * schedules teardown, and System.exit(0) ends the process right after, so onDestroy and its
     * mUnityPlayer.quit may not run.
     */
    public void doFinish() {
        Ia67M6cq0.onStop();
        Ia67M6cq0.SDKExit(this);
        finish();
        System.exit(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events and generic motion events (such as joystick or mouse input) both go
        // straight to the player.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }


    /**
     * Starts true, so the first onStart after launch is not treated as a return from the
     * background; onStop sets it from isRunningForeground.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    protected void onStart() {
        super.onStart();
        Ia67M6cq0.onStart();
        // Runs only after onStop has found the process in the background. It sends "151" to Unity
        // at once. When kpSwitch is on, it also schedules a check 500 ms later that calls
        // AdModel.doKaipingAD with "132", if isSuccessKP is set and Ia67M6cq0.isAdSp("132")
        // agrees.
        if (!isCurrentRunningForeground) {
            isCurrentRunningForeground = true;
            if (ChannelTool.kpSwitch){
                // Created in onStart on the main thread, so the runnable runs there too. The flags
                // are read when it runs, not when it is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ChannelTool.isSuccessKP){
                            if (Ia67M6cq0.isAdSp("132")){
                                Log.e("xybUnityPlayerActivity", "走到OPPO 开屏");
                                AdModel.doKaipingAD("132", getActivity());
                            }

                        }

                    }
                }, 500L);
            }
            Log.e("xybUnityPlayerActivity", "返回151");
            U3dPlugin.SendMessage("151");
            Log.e("xybUnityPlayerActivity", ">>>>>>>>>>>>>>>>>>>切回前台 activity process");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Ia67M6cq0.onStop();
        // If another activity of the same app covers this one, the process stays foreground and
        // the flag stays true, so the next onStart sends nothing. Going to the home screen leaves
        // it false.
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            Log.e("xybUnityPlayerActivity", ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }

    }

    /**
     * 程序是否在前台运行
     */
    public boolean isRunningForeground() {
        // Goes through the running processes and returns true on the first one that has foreground
        // importance and a name equal to this app's process name from ApplicationInfo; otherwise
        // it returns false.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        String packageName = this.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(packageName)) {

                    Log.e("xybUnityPlayerActivity", "EntryActivity isRunningForeGround");
                    return true;

                }
            }
        }
        Log.e("xybUnityPlayerActivity", "EntryActivity isRunningBackGround");
        return false;
    }

    /**
     * The request code passed to requestPermissions. onRequestPermissionsResult does not compare
     * against it, so any permission result clears isGetPerm.
     */
    private static final int permCode = 100;
    private List<String> mPermList = new ArrayList<String>();
    private boolean isGetPerm = false;


    /**
     * Does nothing for AppId "9489", which is handled by getMiPerms instead, or when neither
     * orInit nor isUseNewStyle is set. On Marshmallow and later it asks at runtime; on earlier
     * versions it goes straight to initsdk.
     */
    public void getPerms() {
        if (ChannelTool.AppId.equals("9489")){
            return;
        }
        if (ChannelTool.orInit || ChannelTool.isUseNewStyle) {
            Log.e("xybinitsdk", "Version = " + currentapiVersion);
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                Log.e("xybinitsdk", "手动获取权限");
                getPerm();
            } else {
                Log.e("xybinitsdk", "直接进");
                initsdk();
            }
        }
    }

    int currentapiVersion = 0;

    private void getPerm() {
        // Stops a second request from starting while one is pending. When nothing needs
        // requesting, the guard stays set, so later calls on this instance return here.
        if (isGetPerm) {
            MLog.e("ddyinitsdk", "权限获取中");
            return;
        }
        isGetPerm = true;
        // Three AppIds skip the storage permission; the phone-state permission is checked for
        // every id.
        if (!ChannelTool.AppId.equals("9488")&&!ChannelTool.AppId.equals("9600")&&!ChannelTool.AppId.equals("9483")){
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mPermList.add(Manifest.permission.READ_PHONE_STATE);
        }
        // Example: storage granted and phone state denied gives a list with only READ_PHONE_STATE,
        // sent as one request with code 100. With both granted the list is empty and initsdk runs
        // at once.
        if (mPermList.size() == 0) {
            initsdk();
        } else {
            String[] permissions = new String[mPermList.size()];
            mPermList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, permCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Below Marshmallow, only the guard is cleared and initsdk is not called here.
        if (currentapiVersion < Build.VERSION_CODES.M) {
            isGetPerm = false;
            return;
        }
        //检查权限
        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Runs whatever grantResults holds, so a denial does not stop it. The guard is cleared
        // afterwards so getPerm can run again.
        initsdk();
        isGetPerm = false;
    }

    /**
     * The OkHttp client is set up before both text requests are issued; the results are later read
     * from StringBean by the link buttons.
     */
    private void getYSYH(){
        OkHttpUtils.getInstance();
        OkHttpUtils.initOkHttpClient();
        OkHttpUtils.getInstance().getYHXY();
        OkHttpUtils.getInstance().getYSZC();
    }

    /**
     * Mirror of getPerms: acts only for AppId "9489", under the same orInit or isUseNewStyle
     * condition and the same version split.
     */
    public void getMiPerms(){
        if (!ChannelTool.AppId.equals("9489")){
            return;
        }
        if (ChannelTool.orInit || ChannelTool.isUseNewStyle) {
            Log.e("xybinitsdk", "Version = " + currentapiVersion);
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                Log.e("xybinitsdk", "手动获取权限");
                getPerm();
            } else {
                Log.e("xybinitsdk", "直接进");
                initsdk();
            }
        }
    }

    public void jlsdkInt(){

    }

    /**
     * Initialises the ad SDK through AdModel.initAdSdk with this activity, then calls doKaipingAD
     * with "103". ejectDialogNew reaches this both when agreement is already stored and from its
     * dismiss listener.
     */
    private void doXmInit(){
        AdModel.initAdSdk(this, "YOUR_MI_APP_ID", "箭头达人");
        AdModel.doKaipingAD("103", getActivity());
    }
}
