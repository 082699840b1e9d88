/*
 * Holds the process-wide logging state and configuration, and moves events from callers into a
 * buffer and from the buffer to the sender. start2 stores the application context and applies
 * Properties through setSDKConfigs. It then hands the slow setup (cookie, buffer, first-launch
 * record, session) to CustomLogStartTask on a background thread and marks logging enabled.
 * addEvent stamps each page record with common device fields and either appends it to the buffer
 * or, while no ready buffer exists, sends it alone at once. flushEvents uses the CustomLogSender2
 * busy flag to keep sends from overlapping, and reads a batch from the buffer through flushBuffer,
 * moving off the main thread when called on it.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomLogPrivate {

    /**
     * Created lazily by getInstance; initSQLiteBuffer reads the context through this singleton
     * rather than through this.
     */
    public static CustomLogPrivate instance;

    /**
     * Written at the end of start2 and read by the start task on another thread; volatile makes
     * that write visible there.
     */
    public volatile boolean enabled = false;
	
    public CustomLogSender2 settings = null;
    public HideContentEvent sender = null;
    public String hierarchyId = "";
    public String customUserAgent = "";

    /**
     * Replaced only by a CONFIG_KEY_FLUSH_INTERVAL_SECONDS value between 0 and 40; for example, 60
     * is ignored and 20 stays.
     */
    public long flushIntervalSeconds = 20;
    /**
     * Raw configured value; both buffer builders clamp it to 5–256 when they use it.
     */
    public Integer maxDatabaseBufferRows = 256;
    public final Integer maxMemoryBufferRows = 10*1024;
    /**
     * Stays -1 unless CONFIG_KEY_COMPRESSION is exactly 1 or 9.
     */
    public Integer compression = -1;

    public boolean secureTransport = true;
    public String logDestination = "production";
    public boolean consoleLog = false;
	public boolean logReport = false;

    public long installTime = 0;
    /**
     * Epoch seconds of the last send attempt, written by start2, by the direct-send path of
     * addEvent and by flushBuffer.
     */
    public volatile long lastSendTime = 0;

    public Context context = null;
	public LogBuffer buffer = null;
    public boolean initialized = false;
    public boolean firstLaunchDone = false;

	/**
	 * Reads the stored JSON file through FollowResultHandler; if its firstLaunch object has any
	 * entries, it returns without writing and without setting firstLaunchDone. Otherwise it builds
	 * a record of the current time in milliseconds, the OS release and the library version. It
	 * merges that record into the existing root JSON under firstLaunch, keeping the other
	 * top-level keys, and writes the whole file back. A corrupt file counts as empty on the read
	 * pass; new JSONObject(stored) then throws on the write pass, so nothing is written, yet
	 * firstLaunchDone is still set.
	 */
	public static void checkFirstLaunch(CustomLogPrivate manager) {
        Context context = manager.context;

        FollowResultHandler fileManager = new FollowResultHandler();
        fileManager.context = context;
        
        // 一旦ファイル全ての内容を読み込み
        HashMap<String, String> macroValue;
        synchronized (fileManager) {
            macroValue = new HashMap<String, String>();
            String stored = FollowResultHandler.readFile(context);
            if (stored != null) {
                try {
                    JSONObject firstLaunch = new JSONObject(stored).optJSONObject("firstLaunch");
                    if (firstLaunch != null) {
                        Iterator<String> keys = firstLaunch.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            macroValue.put(key, firstLaunch.get(key).toString());
                        }
                    }
                } catch (JSONException e) {
                    CustomLogUtils.logException("CustomLogFileManagerImpl.readMap", e);
                    // A parse failure partway through the loop leaves some entries behind;
                    // clearing them means the file is treated as having no first-launch record.
                    macroValue.clear();
                }
            }
        }
        // もし存在してたら、初回起動済み扱いにして、処理終了
        if (macroValue.size() > 0) {
            return;
        }
        // タイムスタンプ
        String ts = Long.toString(System.currentTimeMillis());
        // OSバージョン
        String osver = Build.VERSION.RELEASE;
        // libバージョン
        String lib = DeviceInfo.getLibraryVersion();

        macroValue = new HashMap<String, String>();
        macroValue.put("ts", ts);
        macroValue.put("osver", osver);
        // The library version is stored under the key appver.
        macroValue.put("appver", lib);
        
        synchronized (fileManager) {
            String stored = FollowResultHandler.readFile(fileManager.context);
            try {
                JSONObject root;
                if (stored != null) {
                    root = new JSONObject(stored);
                } else {
                    root = new JSONObject();
                }
                root.put("firstLaunch", new JSONObject(macroValue));
                FollowResultHandler.writeFile(fileManager.context, root.toString());
            } catch (JSONException | NullPointerException e) {
                CustomLogUtils.logException("CustomLogFileManagerImpl.write", e);
            }
        }
        // 初回起動済み状態に
        manager.firstLaunchDone = true;
    }

    /**
     * The class-level lock ensures that concurrent first calls create one instance; every later
     * call returns that same object.
     */
    public static synchronized CustomLogPrivate getInstance() {
        if(instance==null){
            instance = new CustomLogPrivate();
        }
        return instance;
    }

    /**
     * setSDKConfigs runs before the task is queued, so the row limit that initSQLiteBuffer reads
     * already reflects the Properties. The single-thread executor is shut down right after
     * execute; the queued task still runs to completion, and the thread is then released.
     */
    public final synchronized void start2(Context context, Properties properties) {
        this.context = context.getApplicationContext();

        settings =  CustomLogSender2.getInstance();
        // セッション情報の初期化
        SessionStore sessionStore = SessionStore.instance;
        
        // get Properties
        setSDKConfigs(properties);

        Runnable startRunnable = new CustomLogStartTask(this);

        ExecutorService execService = Executors.newSingleThreadExecutor();
        execService.execute(startRunnable);
        execService.shutdown();

        // ロギング機能ON
        lastSendTime = System.currentTimeMillis() / 1000L;
        sender = new HideContentEvent();
        enabled = true;
    }

    /**
     * Each value is read through toString. A non-numeric number throws, the exception is logged,
     * and the keys after it are not processed, while values already assigned stay in place.
     */
    public final void setSDKConfigs(Properties proper) {
        if(proper==null)return;
        try {
            Object value = null;

            value = proper.get("CONFIG_KEY_MAX_DATABASE_BUFFER_ROWS");
            if(value != null) {
                maxDatabaseBufferRows = Integer.valueOf(value.toString());
            }

            value = proper.get("CONFIG_KEY_FLUSH_INTERVAL_SECONDS");
            if(value != null) {
                long interval = Long.valueOf(value.toString());
                if( 0<=interval && interval<=40 ) {
                    flushIntervalSeconds = interval;
                }
            }
            
            value = proper.get("CONFIG_KEY_CONSOLE_LOG");
            if(value != null && value.toString().equals("1")) {
                consoleLog = true;
            }
            
            value = proper.get("CONFIG_KEY_APP_HIERARCHYID");
            if(value != null) {
                hierarchyId = value.toString();
            }

            value = proper.get("CONFIG_KEY_CUSTOMUSERAGENT");
            if(value != null) {
                customUserAgent = value.toString();
            }

            value = proper.get("CONFIG_KEY_COMPRESSION");
            Integer compressionValue = -1;
            if(value != null) {
                // For example, "9" gives 9 and "5" gives -1, and a missing key also resets
                // compression to -1.
                compressionValue = Integer.valueOf(value.toString());
                if(compressionValue==9 || compressionValue==1){
                    compressionValue = compressionValue;
                }else {
                    compressionValue = -1;
                }
            }
            compression = compressionValue;
            
            value = proper.get("CONFIG_KEY_LOG_DESTINATION_PRODUCTION");
            // Called even when the key is missing, so CustomLogSender2.logHost is still derived
            // from the current logDestination.
            setLogDestination(value);

            value = proper.get("CONFIG_KEY_SECURE_TRANSPORT");
            // Secure transport is on by default; only a value that is present and not "1" turns it
            // off.
            if(value == null || value.toString().equals("1")) {
                secureTransport = true;
            } else {
                secureTransport = false;
            }
			
			value = proper.get("CONFIG_KEY_LOG_REPORT");
            if(value != null && value.toString().equals("1")) {
				logReport = true;
            }
        } catch (Exception ex) {
            CustomLogUtils.logException("CustomLogPrivate.setSDKConfigs", ex);
        }
    }

    // 共通項目の追加
    public final void addCommonParams(CustomLogPageData data) {
        // The values go in through _put, so they skip the DeviceInfo key and value checks. _ct is
        // added only when the device is online and the connection type is non-empty.
        boolean online = this.isNetworkAvailable();

        String status = "off";
        if(online==true) {
            status = "on";
        }
        data._put("_ol", status);

        // connectionタイプ
        if (online == true) {
            // ネットワークでつながっているときのみ設定
            String connect = DeviceInfo.getConnectionType();
            if (connect != null && connect.equals("") == false) {
                data._put("_ct", connect);
            }
        }

        // 画面の向き
        data._put("_do", this.getOrientation());

        // アプリ名
        Context context = this.context;
        PackageManager pm = context.getPackageManager();
        // Needs the context set by start2; before that this line throws, and the catch in addEvent
        // turns the failure into a false result.
        data._put("_an", pm.getApplicationLabel(context.getApplicationInfo()).toString());
        
        // アプリバージョン
        data._put("_av", DeviceInfo.getAppVersion(this.context));
        
        // libバージョン
        data._put("appv", DeviceInfo.getLibraryVersion());
        
        // OSバージョン
        data._put("_osv", android.os.Build.VERSION.RELEASE);
    }
    
    /**
     * Drops the object silently until start2 has created the sender.
     */
    public final void sendToSender(JSONObject object) {
        if (sender != null) {
            sender.send(object);
        }
    }

    /**
     * Returns true only when the key and value are non-empty, the key passes both DeviceInfo
     * checks, and the put into the shared persistent map succeeds under persistentLock. That map
     * is initialised through settings on first use, so settings must already be set by start2.
     */
    public final boolean putPersistent(String key, String value) {
        CustomLogSender2 settings = this.settings;
        boolean result = false;
        if (CustomLogUtils.isNotEmpty(key) && CustomLogUtils.isNotEmpty(value)
                && DeviceInfo.isValidKey(key) && DeviceInfo.isPersistableKey(key)) {
            if (CustomLogSender2.persistentParams == null) {
                settings.initPersistentParams();
            }
            try {
                synchronized (CustomLogSender2.persistentLock) {
                    CustomLogSender2.persistentParams.put(key, value);
                    result = true;
                }
            } catch (Exception e) {
                CustomLogUtils.touchDebugFlagAfterError();
                CustomLogUtils.stackTraceToString(e);
                CustomLogUtils.touchDebugFlagAfterError();
            }
        }
        return result;
    }

    /**
     * Returns true when the entry was buffered or handed to sendAsync; on an exception it returns
     * whether the entry had already been buffered. A null data is replaced with an empty page
     * record, so the common parameters are still sent. With no ready buffer, the single entry is
     * wrapped in a JSONArray and sent at once with null suffixes.
     */
    public final boolean addEvent(
                        CustomLogEntry.LogType type
                        , long tm
                        , String on
                        , CustomLogPageData data
                        , LinkData linkData
                        , ClickData clickData
                        ) {
        boolean result = true;
        // バッファへ追加済みかどうか (例外時の戻り値)
        boolean added = false;
        try {
            if (data == null) {
                data  = new CustomLogPageData();
            }
            
            // 共通項目追加
            addCommonParams(data);
            
            CustomLogEntry entry = new CustomLogEntry();
            entry.populate(type, tm, on, data, linkData, clickData);

            if (this.buffer != null && this.buffer.isReady()) {
                this.buffer.add(entry);
                added = true;

                entry.toJson().toString();
                CustomLogUtils.touchDebugFlag();

            } else {
                JSONArray logarray = new JSONArray();
                logarray.put(entry.toJson());

                this.settings.sendAsync(logarray, null);

                // flush で送信したかどうかに関係なくここで更新
                lastSendTime = System.currentTimeMillis() / 1000L;

                entry.toJson().toString();
                CustomLogUtils.touchDebugFlag();
            }
        } catch(Exception e) {
            CustomLogUtils.stackTraceToString(e);
            CustomLogUtils.touchDebugFlagAfterError();
            result = added;
        }
        return result;
    }

    // SQLiteオブジェクトのバッファを生成
    public final void initSQLiteBuffer() {
        Object lock = KotlinType.lock;
        int maxRows = maxDatabaseBufferRows;
        // Opens the CustomLogger database at version 1, precompiles the insert and the row count,
        // then starts BufferSetupTask on a new thread. If any step throws, ready is false and
        // initMemoryBuffer takes over below.
        KotlinType sqlite = new KotlinType();
        sqlite.database = null;
        sqlite.insertStatement = null;
        sqlite.countStatement = null;
        try {
            // 行数の上限を 5〜256 の範囲に収める
            sqlite.maxRows = maxRows;
            // For example, a configured 2 becomes 5 and 1000 becomes 256.
            if (maxRows < 5) {
                sqlite.maxRows = 5;
            } else if (maxRows > 256) {
                sqlite.maxRows = 256;
            }
            synchronized (sqlite) {
                Context context = getInstance().context;
                KotlinType.DatabaseHelper helper = new KotlinType.DatabaseHelper(context, "CustomLogger", null, 1);
                helper.context = context;
                sqlite.database = helper.getWritableDatabase();
                // Users of insertStatement must bind ten values in this column order, TIMESTAMP
                // through RESERVED.
                sqlite.insertStatement = sqlite.database.compileStatement("INSERT INTO EventLog (ID, TIMESTAMP, TIMESTAMP_MS, ETYPE, HIERARCHYID,ASID, PAGEPARAMS, LINKDATA, CLICKINFO, LOGLEVEL, RESERVED) VALUES (NULL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                sqlite.countStatement = sqlite.database.compileStatement("SELECT COUNT(id) FROM EventLog");
            }
            sqlite.ready = true;
            new Thread(new BufferSetupTask(sqlite)).start();
        } catch (Exception e) {
            sqlite.database = null;
            sqlite.ready = false;
            CustomLogUtils.logException("CustomLogSQLiteEventBuffer.CustomLogSQLiteEventBuffer", e);
        }
        // Assigned before the readiness check, so buffer refers to the failed SQLite buffer until
        // initMemoryBuffer replaces it.
        this.buffer = sqlite;
        if (sqlite.isReady()) {
            return;
        }
        // SQLiteでのバッファリング処理でエラーが発生した場合、インメモリでのバッファリングに切り替え
        initMemoryBuffer();
    }

    // インメモリのバッファを生成
    public final boolean initMemoryBuffer() {
        // Returns true with an in-memory LinkedHashMap buffer sized to the clamped row limit. On
        // failure it clears the buffer, leaves buffer null and returns false, so addEvent then
        // sends each event directly.
        int maxRows = maxDatabaseBufferRows;
        ComponentContext mem = new ComponentContext();
        try {
            // 行数の上限を 5〜256 の範囲に収める
            mem.maxRows = maxRows;
            if (maxRows < 5) {
                mem.maxRows = 5;
            } else if (maxRows > 256) {
                mem.maxRows = 256;
            }
            synchronized (mem) {
                mem.events = new LinkedHashMap<>(mem.maxRows);
                mem.count = 0;
            }
            mem.ready = true;
            new Thread(new BufferSetupTask(mem)).start();
        } catch (Exception e) {
            mem.clear();
            mem.ready = false;
            CustomLogUtils.logException("CustomLogInMemoryEventBuffer", e);
        }
        this.buffer = mem;
        if (mem.isReady()) {
            return true;
        }
        // バッファリング処理でエラーが発生した場合
        this.buffer = null;
        return false;
    }
    
    // flush to buffer and send    
    public final synchronized boolean flushEvents() {
        // Returns false when offline, when there is no buffer, or when the setup throws. Returns
        // true when a send is already in progress or when this call started one. Once busy is set
        // below, flushBuffer clears it on an empty batch and the catch blocks clear it on failure.
        try {
            // ネットワークのチェック
            if(isNetworkAvailable()==false) {
                return false;
            }

            // バッファ未初期化の場合
            if(this.buffer == null){
                return false;
            }
            
            // flush処理中の場合
            boolean sending = false;
            
            // Reads busy under flagLock so the check sees the value set by another thread that is
            // flushing.
            synchronized (CustomLogSender2.flagLock) {
                sending = CustomLogSender2.busy;
            }
            if(sending){
                boolean consoleLog = getInstance().consoleLog;
            }
            if (sending) {
                return true;
            }
            
            CustomLogSender2.setBusy(true);        
            
            // On the main thread the read runs on a one-shot executor, so true is returned before
            // the batch is read. A throwable there is caught inside the task, which also clears
            // busy, because the outer catch never sees it.
            if( Looper.myLooper() == Looper.getMainLooper()) {

                // UIスレッドで呼ばれたときは別スレッドで送信する
                ExecutorService execService = Executors.newSingleThreadExecutor();
                execService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // バッファの中身をJSONにして非同期で送信
                            flushBuffer();
                        } catch(Throwable ex) {
                            CustomLogSender2.setBusy(false);
                            
                            CustomLogUtils.stackTraceToString(ex);
                            CustomLogUtils.touchDebugFlagAfterError();
                        }
                    }
                });
                execService.shutdown();
            } else {
                // バッファの中身をJSONにして非同期で送信
                flushBuffer();
            }
        } catch(Throwable ex) {
            CustomLogSender2.setBusy(false);
            
            CustomLogUtils.stackTraceToString(ex);
            CustomLogUtils.touchDebugFlagAfterError();
            return false;
        }
        return true;
    }

    /**
     * Expects busy to be set already by flushEvents and buffer to be non-null. fill puts a batch
     * into logarray and into a list of suffixes that goes to sendAsync with it. An empty batch
     * clears busy and returns without updating lastSendTime.
     */
    public final void flushBuffer() {
        // JSONArray
        JSONArray logarray = new JSONArray();
        ArrayList<Integer> suffixes = new ArrayList<Integer>();
        
        // バッファに対する batch read
        this.buffer.fill(logarray, suffixes);
        
        // JSONArrayを送信
        if(logarray.length() == 0) {
            // 送信対象がなければ終了
            CustomLogSender2.setBusy(false);
            
            return;
        }
        
        this.settings.sendAsync(logarray, suffixes);
        
        // flush で送信したかどうかに関係なくここで更新
        lastSendTime = System.currentTimeMillis() / 1000L;
        
    }

	public final Integer getCompression() {
        return this.compression;
    }
    
    /**
     * A null, empty or "production" destination selects the production host, "test" selects the
     * test host, and any other string becomes the host itself. A null argument keeps the previous
     * logDestination instead of resetting it.
     */
    public final void setLogDestination(Object destinationObj) {
        if(destinationObj != null) {
            this.logDestination = destinationObj.toString();
        }
        
        // 送信先ホストの決定
        String destination = this.logDestination;
        String host;
        if (CustomLogUtils.isNotEmpty(destination) && !destination.equals("production")) {
            if (!destination.equals("test")) {
                CustomLogSender2.logHost = destination;
                return;
            }
            host = "test-clb.yahooapis.jp";
        } else {
            host = "clb.yahooapis.jp";
        }
        CustomLogSender2.logHost = host;
    }

    /**
     * Returns "0" for portrait and "1" for landscape, and "9" for anything else, including when a
     * missing context makes the lookup throw.
     */
    public final String getOrientation() {
        String orientation = "9"; // other
        try {
            Context context = this.context;
            Integer screenOrientation = Integer.valueOf(context.getResources().getConfiguration().orientation);
            switch (screenOrientation.intValue()) {
                case Configuration.ORIENTATION_PORTRAIT: {
                    orientation = "0";
                    break;
                }
                case Configuration.ORIENTATION_LANDSCAPE: {
                    orientation = "1";
                    break;
                }
                default: {
                    // UNDEF
                }
            }
        } catch(Exception ex) {
            CustomLogUtils.stackTraceToString(ex);
            CustomLogUtils.touchDebugFlagAfterError();
        }
        return orientation;
    }

    public final boolean isSecureTransport() {
        return secureTransport;
    }
    
    /**
     * Returns true only for a connected active network. It returns false without the
     * ACCESS_NETWORK_STATE permission, without a ConnectivityManager, or when anything throws,
     * such as a null context before start2.
     */
    public final boolean isNetworkAvailable() {
        boolean available = false;
        try {
            Context context = this.context;
            
            // check permission
            PackageManager pm = context.getPackageManager();
            if(pm == null) {
                return false;
            }
            Integer isGranted;
            isGranted = pm.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE
                                                , context.getPackageName()
                                                );
            if(PackageManager.PERMISSION_DENIED == isGranted.intValue()) {
                CustomLogUtils.touchDebugFlagAfterError();
                return false;
            }
        
            // Is active network or not?
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(manager == null) {
                return false;
            }
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            if(activeInfo != null && activeInfo.isConnected()) {
            	available = true;
            }
		} catch (Exception e) {
			CustomLogUtils.stackTraceToString(e);
			CustomLogUtils.touchDebugFlagAfterError();
		}
        return available;
    }
}
