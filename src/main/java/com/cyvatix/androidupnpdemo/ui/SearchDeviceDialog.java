/*
 * Lists the UPnP devices found on the network and casts a URL to the one the user taps.
 * Construction binds the Cling service, and its connection callback registers a registry listener
 * that feeds added and removed devices into the list adapter on the UI thread. A tap dismisses the
 * dialog, stores the device in the shared UpnpServiceManager, and then either sends the URL as new
 * media or resumes playback, depending on the state the controller holds. Playback broadcasts
 * become handler messages that update that state and show toasts, and destroy must be called to
 * undo the binding, the receiver and the singletons.
 */
package com.cyvatix.androidupnpdemo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvatix.androidupnpdemo.R;
import com.cyvatix.androidupnpdemo.control.callback.PlayCallback;
import com.cyvatix.androidupnpdemo.control.PlaybackController;
import com.cyvatix.androidupnpdemo.entity.ActionInfo;
import com.cyvatix.androidupnpdemo.entity.DeviceItem;
import com.cyvatix.androidupnpdemo.entity.DeviceListNotifier;
import com.cyvatix.androidupnpdemo.entity.PlayerManager;
import com.cyvatix.androidupnpdemo.listener.DeviceListChangedListener;
import com.cyvatix.androidupnpdemo.listener.DeviceRegistryListener;
import com.cyvatix.androidupnpdemo.util.NullChecks;
import com.cyvatix.androidupnpdemo.service.ClingUpnpService;
import com.cyvatix.androidupnpdemo.service.manager.DeviceManager;
import com.cyvatix.androidupnpdemo.service.manager.UpnpServiceManager;

import org.fourthline.cling.model.meta.Device;

/**
 *搜索到的设备的对话框，点击设备即视频投放与播放
 */
public class SearchDeviceDialog extends Dialog {
    private TextView searchingText;
    private ArrayAdapter<DeviceItem> deviceAdapter;

    /**
     * Message codes handled by MessageHandler; PlaybackStatusReceiver maps each playback broadcast
     * to one of the first four, and failed play calls post ERROR_ACTION.
     */
    public static final int PLAY_ACTION = 0xa1;
    public static final int PAUSE_ACTION = 0xa2;
    public static final int STOP_ACTION = 0xa3;
    public static final int TRANSITIONING_ACTION = 0xa4;
    public static final int ERROR_ACTION = 0xa5;

    private ListView deviceListView;
    private BroadcastReceiver statusReceiver;
    private Activity activity;
    private String url;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds the dialog; failure callbacks post here so their toasts run on that thread.
     */
    private Handler handler = new MessageHandler();
    private PlaybackController playbackController = new PlaybackController();
    private DeviceRegistryListener deviceRegistryListener = new DeviceRegistryListener();

    public SearchDeviceDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity or this cast throws ClassCastException, because the
        // activity is needed for binding, receivers and runOnUiThread.
        this.activity = (Activity) context;
        init();
    }

    /**
     * Set this before the user taps a device, because the click handler passes this field to
     * startPlayback.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void init() {
        setContentView(R.layout.activity_dialog);
        findViews();
        // Listeners are set before binding, so the registry listener already has its change
        // callback when the service connects and adds it to the registry.
        setListeners();
        bindUpnpService();
        registerReceivers();
    }

    private void registerReceivers() {
        statusReceiver = new PlaybackStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvatix.androidupnpdemo.action.playing");
        intentFilter.addAction("com.cyvatix.androidupnpdemo.action.paused_playback");
        intentFilter.addAction("com.cyvatix.androidupnpdemo.action.stopped");
        intentFilter.addAction("com.cyvatix.androidupnpdemo.action.transitioning");
        // Registered on the activity, so destroy must unregister it from the same activity.
        activity.registerReceiver(statusReceiver, intentFilter);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ClingUpnpService upnpService = ((ClingUpnpService.LocalBinder) service)
                    .getService();
            UpnpServiceManager manager = UpnpServiceManager.getInstance();
            manager.setUpnpService(upnpService);
            manager.setDeviceManager(new DeviceManager());

            // The listener is added before searchDevices so that devices answering this search
            // reach the adapter.
            manager.getRegistry().addListener(deviceRegistryListener);
            manager.searchDevices();
        }

        public void onServiceDisconnected(ComponentName className) {
            // Clears the shared service reference when the service connection is lost.
            UpnpServiceManager.getInstance().setUpnpService(null);
        }
    };

    private void bindUpnpService() {
        Intent intent = new Intent(activity, ClingUpnpService.class);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void destroy() {
        // Pending messages are dropped first so no toast or state change runs after teardown; call
        // this only once, since unbindService and unregisterReceiver throw
        // IllegalArgumentException for a connection or receiver that is no longer registered.
        handler.removeCallbacksAndMessages(null);
        activity.unbindService(serviceConnection);
        activity.unregisterReceiver(statusReceiver);
        UpnpServiceManager.getInstance().destroy();
        PlayerManager.getInstance().destroy();
    }

    private void findViews() {
        deviceListView = (ListView) findViewById(R.id.lv_devices);
        searchingText = (TextView) findViewById(R.id.searching);
        deviceAdapter = new DeviceListAdapter(activity);
        deviceListView.setAdapter(deviceAdapter);
    }

    private void setListeners() {
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before playback starts; the adapter stays usable, so the
                // tapped item can still be read.
                dismiss();

                DeviceItem deviceItem = deviceAdapter.getItem(position);
                if (!NullChecks.isNull(deviceItem)) {
                    // The selection is stored in the shared manager even when its device is null,
                    // but playback starts only when a device is present.
                    UpnpServiceManager.getInstance().setSelectedDevice(deviceItem);
                    Device device = deviceItem.getDevice();
                    if (!NullChecks.isNull(device)) {
                        startPlayback(url);
                    }
                }
            }
        });

        deviceRegistryListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            @Override
            public void onDeviceAdded(final DeviceListNotifier notifier) {
                // Adapter changes and view updates belong on the UI thread, so both registry
                // callbacks post their work with runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The notifier must be a DeviceItem for this cast to succeed; the first
                        // added device also hides the searching text, and nothing here shows it
                        // again.
                        deviceAdapter.add((DeviceItem) notifier);
                        searchingText.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onDeviceRemoved(final DeviceListNotifier notifier) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ArrayAdapter removes by equals, so the row goes away only if the
                        // notifier equals the item that was added.
                        deviceAdapter.remove((DeviceItem) notifier);
                    }
                });
            }


        });
    }

    private void startPlayback(String url) {
        // Stopped, so a new URL is cast
        if (playbackController.getCurrentState() == PlaybackController.STOPPED) {
            playbackController.playNew(url, new PlayCallback() {
                @Override
                public void success(ActionInfo actionInvocation) {

                }

                @Override
                public void fail(ActionInfo error) {
                    // Success is left to the status broadcasts; a failure only posts ERROR_ACTION,
                    // so the toast is shown on the handler's thread.
                    handler.sendEmptyMessage(ERROR_ACTION);
                }
            });
        } else {
            // Any state other than STOPPED resumes with play and does not send the URL; for
            // example, after a paused broadcast the next tap resumes, while after a stopped
            // broadcast it calls playNew.
            playbackController.play(new PlayCallback() {
                @Override
                public void success(ActionInfo invocation) {

                }

                @Override
                public void fail(ActionInfo error) {
                    handler.sendEmptyMessage(ERROR_ACTION);
                }
            });

        }
    }

    private final class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // PLAY_ACTION and PAUSE_ACTION store the raw states 1 and 2, and STOP_ACTION stores
            // STOPPED, the value startPlayback tests to choose playNew over play.
            switch (msg.what) {
                case PLAY_ACTION:
                    Toast.makeText(activity, "正在投放", Toast.LENGTH_SHORT).show();
                    playbackController.setCurrentState(1);
                    break;
                case PAUSE_ACTION:
                    playbackController.setCurrentState(2);
                    break;
                case STOP_ACTION:
                    playbackController.setCurrentState(PlaybackController.STOPPED);
                    break;
                case TRANSITIONING_ACTION:
                    Toast.makeText(activity, "正在连接", Toast.LENGTH_SHORT).show();
                    break;
                case ERROR_ACTION:
                    Toast.makeText(activity, "投放失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    private class PlaybackStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread; each known action is forwarded as an empty message with the
            // matching code, and any other action is ignored.
            String action = intent.getAction();
            if ("com.cyvatix.androidupnpdemo.action.playing".equals(action)) {
                handler.sendEmptyMessage(PLAY_ACTION);
            } else if ("com.cyvatix.androidupnpdemo.action.paused_playback".equals(action)) {
                handler.sendEmptyMessage(PAUSE_ACTION);
            } else if ("com.cyvatix.androidupnpdemo.action.stopped".equals(action)) {
                handler.sendEmptyMessage(STOP_ACTION);
            } else if ("com.cyvatix.androidupnpdemo.action.transitioning".equals(action)) {
                handler.sendEmptyMessage(TRANSITIONING_ACTION);
            }
        }
    }
}
