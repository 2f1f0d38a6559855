/*
 * Times code sections and records each measurement both to logcat and to a daily text file. A
 * Profiler takes a tag, a log level, a message and an optional threshold, and start() and stop()
 * measure wall-clock milliseconds. When its Configuration is enabled, stop() queues a
 * Writer.Record, and that Configuration's Writer thread drains the queue into a file under the
 * configured directory. Configuration keeps the enabled flag in the preference store and creates
 * or stops its Writer whenever the flag changes, while Result deletes or mails the collected
 * files. The static global Configuration is used unless one is passed in.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.activity.command.SendMail;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.PermissionHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class Profiler {

    /**
     * Acts on the files collected for one Configuration. Its path is the directory from
     * getFilePathAsString, into which the Writer puts one file per day.
     */
    public static class Result {

        private Configuration configuration;

        public enum State {
            SENT,
            ACCESS_DENIED,
            NOTHING_TO_SEND
        }

        public Result(Configuration configuration) {
            this.configuration = configuration;
        }

        /**
         * Does nothing when no path is set. Otherwise the directory the Writer fills, by default
         * filesDir plus "profiler/" plus the application id, is handed to FileUtil.delete. The
         * context is not used.
         */
        public void clear(Context context) {
            String filePath = configuration.getFilePathAsString();
            if (filePath == null) return;

            File file = new File(filePath);
            if (file.exists()) {
                FileUtil.delete(file);
            }
        }

        /**
         * Runs as a background task and settles the Defer with NOTHING_TO_SEND when there is no
         * path or no collected directory, with SENT once the mail launches, or with ACCESS_DENIED
         * after three rounds without a successful launch.
         */
        public Defer<State> send(Context context) {
            return DeferFactory.getInstance().forAsyncTask(() -> {
                Pair<String, String> filePath = configuration.getFilePath();

                if (filePath == null) return State.NOTHING_TO_SEND;

                PermissionHelper ph = new PermissionHelper(
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}
                );
                ph.setContext(context);

                // Allows up to three rounds, with a 2000 ms pause after each failed one, so a
                // permission granted meanwhile can still be used; the worst case waits about 6 s.
                for (int i = 0; i < 3; i++) {
                    if (ph.check()) {
                        // Copies the collected directory to external storage before mailing; a
                        // missing source ends the attempt with NOTHING_TO_SEND.
                        if (!Functions.<Boolean>checkedException(() -> prepareToSend(filePath))) return State.NOTHING_TO_SEND;

                        SendMail sendMail = new SendMail();
                        // Attachments are built from the files under the internal directory, each
                        // turned into a content URI through the FileProvider authority
                        // "<applicationId>.provider". A launch that returns false counts as a
                        // failed round.
                        if (sendMail
                                .subject(new StringResource("Profiler results for: " + Srf.Configuration.getApplicationId()))
                                .attachments(
                                        FileUtil.getFiles(
                                                new File(filePath.first + File.separator + filePath.second),
                                                f -> FileProvider.getUriForFile(
                                                        context,
                                                        Srf.Configuration.getApplicationId() + ".provider",
                                                        f
                                                )
                                        )
                                )
                                .choosable(true)
                                .launch(context)
                        ) {
                            return State.SENT;
                        }
                    }
                    Functions.sleep(2000);
                }
                return State.ACCESS_DENIED;
            });
        }

        /**
         * Mirrors the source under the same relative name in external storage, e.g.
         * filesDir/profiler/<id> to <external>/profiler/<id>, and deletes any earlier copy first.
         * Returns false when the source is absent.
         */
        private boolean prepareToSend(Pair<String, String> filePath) throws IOException {
            File srcFile = new File(filePath.first + File.separator + filePath.second);
            if (srcFile.exists()) {
                File targetFile = new File(Environment.getExternalStorageDirectory() + File.separator + filePath.second);
                if (targetFile.exists()) {
                    FileUtil.delete(targetFile);
                }
                FileUtil.copyFromTo(srcFile, targetFile);
                return true;
            }
            return false;
        }

    }

    /**
     * Holds the enabled flag, the tag filter, the output directory and the running Writer. A
     * Writer exists exactly while enabled is true, because setEnabled is the only place that
     * creates or drops it.
     */
    public static class Configuration {

        private static final String PREFERENCE_PROFILER_ENABLED_KEY = "Profiler";
        /**
         * Evaluated when the class loads, so Srf.Configuration must already know the application
         * id by then. The value is a relative directory, not a file name.
         */
        private static final String FILE_PATH_SUFFIX = "profiler/" + Srf.Configuration.getApplicationId();

        private boolean enabled;

        private String[] tags;

        private Writer writer;

        private Pair<String, String> filePath;

        /**
         * The enabled field starts false, so a stored true goes through setEnabled and starts the
         * Writer at once, while a stored false returns early and leaves no Writer.
         */
        public Configuration() {
            setFilePath(String.valueOf(Srf.Configuration.getApplication().getFilesDir()), FILE_PATH_SUFFIX);
            setEnabled(Srf.Configuration.getPreferenceStore().get(PREFERENCE_PROFILER_ENABLED_KEY, Boolean.class, false));
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            // The early return keeps repeated calls from starting a second Writer or interrupting
            // a null one, and skips the preference write.
            if (this.enabled == enabled) return;

            this.enabled = enabled;

            Srf.Configuration.getPreferenceStore().put(PREFERENCE_PROFILER_ENABLED_KEY, this.enabled);

            if (enabled) {
                writer = onCreateWriter();
                writer.start();
            } else {
                writer.interrupt();
                writer = null;
            }
        }

        /**
         * A null tag list accepts every tag; otherwise only listed tags pass. The Writer runs this
         * check, so records for unmatched tags are still timed and queued before being dropped.
         */
        public boolean match(String tag) {
            return this.tags == null || ArrayUtils.contains(this.tags, tag);
        }

        public String[] getTags() {
            return tags;
        }

        public void setTags(String ... tags) {
            this.tags = tags;
        }

        /**
         * Joins path and name with the separator, e.g. <filesDir>/profiler/<id>, or gives null
         * when no path was set.
         */
        public String getFilePathAsString() {
            return filePath != null ? (filePath.first  + File.separator + filePath.second) : null;
        }

        public Pair<String, String> getFilePath() {
            return filePath;
        }

        public void setFilePath(String path, String name) {
            this.filePath = new Pair<>(path, name);
        }

        public Result getResult() {
            return new Result(this);
        }

        /**
         * Builds a popup whose two actions use the global Configuration rather than this one. Send
         * shows a toast for NOTHING_TO_SEND and ACCESS_DENIED but nothing on SENT; flush clears
         * the files and confirms with a toast.
         */
        public PopupMenu showPopup(View view) {
            return Popup.show(
                    view,
                    new Pair<>(new StringResource(R.string.profiler_action_send), (Runnable) () -> Profiler.getConfiguration().getResult().send(view.getContext()).then(state -> {
                        switch (state) {
                            case NOTHING_TO_SEND: new Toaster(view.getContext()).show(new StringResource(R.string.profiler_message_nothing_to_send)); break;
                            case ACCESS_DENIED: new Toaster(view.getContext()).show(new StringResource(R.string.profiler_message_access_denied)); break;
                        }
                    })),
                    new Pair<>(new StringResource(R.string.profiler_action_flush), (Runnable) () -> {
                        Profiler.getConfiguration().getResult().clear(view.getContext());
                        new Toaster(view.getContext()).show(new StringResource(R.string.profiler_message_deleted));
                    })
            );
        }

        /**
         * Hook that setEnabled(true) calls on each enabling; a subclass may return another Writer,
         * which setEnabled then starts.
         */
        protected Writer onCreateWriter() {
            return new Writer(this);
        }
    }

    /**
     * Low-priority thread that polls the shared queue every 10 ms, writes each matching record to
     * logcat and to the day's file, and closes every file after each drain.
     */
    static class Writer extends Thread {

        private static final String FILE_NAME_PATTERN = "{0}-{1}-profiler.txt";

        static class Record {
            Profiler instance;
            long duration;
            Pair<NetworkUtil.NetworkType, NetworkUtil.ConnectionQuality> networkTypeAndConnectionQuality;

            public Record(Profiler instance, long startTime) {
                // Copies the Profiler's tag, configuration, level, message, args and limit, so
                // reusing or resetting the original after stop() cannot change a queued record.
                this.instance = new Profiler(instance.tag, instance.configuration)
                        .at(instance.logLevel).msg(instance.message).args(instance.args).limit(instance.limit);
                // The duration is fixed here, on the thread that called stop(), not when the
                // Writer reaches the record.
                this.duration = System.currentTimeMillis() - startTime;
                // Network state is also sampled at stop time, on the caller's thread.
                this.networkTypeAndConnectionQuality = NetworkUtil.getNetworkTypeAndConnectionQuality();
            }
        }

        private Configuration configuration;

        /**
         * A Vector, whose methods are synchronized, because stop() adds from any thread while this
         * thread removes.
         */
        private List<Record> queue = new Vector<>();

        /**
         * Open writers are keyed by full file path; the date in the key makes a new file start
         * after midnight.
         */
        private Map<String, FileWriter> writers = new HashMap<>();

        /**
         * Set by interrupt() so the loop also ends when the interrupt arrives outside sleep and no
         * InterruptedException is thrown.
         */
        private boolean interrupted;

        private DateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        private DateFormat messageDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
        private DecimalFormat messageDecimalFormat = new DecimalFormat("#,###,###");

        Writer(Configuration configuration) {
            super("Profiler");
            setPriority(MIN_PRIORITY);
            this.configuration = configuration;

            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
            // Durations are grouped with apostrophes, e.g. 1234567 becomes 1'234'567.
            decimalFormatSymbols.setGroupingSeparator('\'');
            decimalFormatSymbols.setDecimalSeparator('.');

            messageDecimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        }

        @Override
        public void run() {
            try {
                while(!interrupted) {
                    writePending();
                    sleep(10);
                }
            } catch (InterruptedException e) {
                LogHelper.log(this, LogHelper.WARN, "profiler interrupted", e);
            }
        }

        @Override
        public void interrupt() {
            interrupted = true;
            super.interrupt();
        }

        private FileWriter openFile() throws IOException {
            String filePath = configuration.getFilePathAsString();
            if (filePath == null) return null;

            // The file is <yyyy-MM-dd>-<applicationId>-profiler.txt inside the configured
            // directory. The directory is created on first use, and a failure to create it raises
            // an IOException that writePending logs.
            String writerId = filePath + File.separator + MessageFormat.format(FILE_NAME_PATTERN, fileDateFormat.format(new Date()), Srf.Configuration.getApplicationId());

            if (!writers.containsKey(writerId)) {
                File dir = new File(filePath);
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        throw new IOException("could not access target directory: " + dir);
                    }
                }
                File file = new File(writerId);
                // Opened in append mode, so reopening after closeAll keeps the earlier lines of
                // the same day.
                writers.put(writerId, new FileWriter(file, true));
            }
            return writers.get(writerId);
        }

        private void closeAll() {
            for (String filename: writers.keySet()) {
                try {
                    FileWriter writer = writers.get(filename);
                    if (writer != null) {
                        writer.close();
                    }
                } catch (Exception e) {
                    LogHelper.log(this, LogHelper.ERROR, "close file write", e);
                }
            }
            writers.clear();
        }

        /**
         * Empties the queue in arrival order; a failure on one record is logged and the loop moves
         * on to the next.
         */
        private void writePending() {
            while (!queue.isEmpty()) {
                try {
                    Record record = queue.remove(0);
                    // Records whose tag the configuration rejects are discarded, not kept for
                    // later.
                    if (!configuration.match(record.instance.tag)) continue;

                    FileWriter writer = openFile();
                    // Without a configured path the drain stops, and the rest of the queue waits
                    // for the next cycle.
                    if (writer == null) {
                        break;
                    }

                    // Builds a tab-separated line of raw ms, grouped ms, network type, quality,
                    // tag and message. For example, 1500 ms on WIFI GOOD with tag Load gives "1500
                    // 1'500ms WIFI GOOD Load …". The message goes through MessageFormat only when
                    // args is not null.
                    String message = new StringBuilder()
                            .append(record.duration)
                            .append("\t")
                            .append(messageDecimalFormat.format(record.duration))
                            .append("ms\t")
                            .append(record.networkTypeAndConnectionQuality.first)
                            .append("\t")
                            .append(record.networkTypeAndConnectionQuality.second)
                            .append("\t")
                            .append(record.instance.tag)
                            .append("\t")
                            .append(record.instance.args == null ?
                                    record.instance.message :
                                    MessageFormat.format(record.instance.message, record.instance.args)
                            )
                            .toString();

                    // A limit of -1 means none. Otherwise exceeding it forces ERROR level, e.g. a
                    // limit of 200 and a duration of 350 log as ERROR whatever level was set.
                    if (record.instance.limit != -1 && record.duration > record.instance.limit) {
                        Log.println(Log.ERROR, record.instance.tag, message);
                    } else {
                        Log.println(record.instance.logLevel, record.instance.tag, message);
                    }

                    // The file line is prefixed with the time of writing, not the time of stop().
                    writer.write(messageDateFormat.format(new Date()) + "\t" + message + "\n");
                } catch (Exception e) {
                    LogHelper.log(this, LogHelper.ERROR, "write migration storage", e);
                }
            }

            // Files are closed after every drain, so each cycle that has records reopens the day's
            // file.
            closeAll();
        }

    }

    private String tag;
    private int logLevel = Log.VERBOSE;
    private String message;
    private Object[] args;
    /**
     * 0 means no measurement is running.
     */
    private long startTime;
    private Configuration configuration;
    /**
     * -1 means no threshold.
     */
    private long limit = -1;

    /**
     * Built when Profiler is first loaded; at that moment it reads the application and the
     * preference store and may start a Writer.
     */
    private static Configuration globalConfiguration = new Configuration();

    public static Configuration getConfiguration() {
        return globalConfiguration;
    }

    public static void setConfiguration(Configuration configuration) {
        globalConfiguration = configuration;
    }

    public Profiler(String tag, Configuration configuration) {
        this.tag = tag;
        this.configuration = configuration;
    }

    public Profiler() {
        this("Profiler", getConfiguration());
    }

    public Profiler(String tag) {
        this(tag, getConfiguration());
    }

    public Profiler at(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /**
     * Sets message and args together. start() and reset() clear args, so args must be given after
     * start() to reach the record.
     */
    public Profiler out(String message, Object ... args) {
        this.message = message;
        this.args = args;
        return this;
    }

    public Profiler msg(String message) {
        this.message = message;
        return this;
    }

    public Profiler args(Object ... args) {
        this.args = args;
        return this;
    }

    public Profiler limit(long limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Calls reset first, so args set earlier are dropped and any running measurement restarts.
     */
    public Profiler start() {
        reset();
        startTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Only an enabled configuration queues a record; when disabled, the call just resets. A stop
     * without a start logs at VERBOSE and queues nothing.
     */
    public Profiler stop() {
        if (!configuration.isEnabled()) {
            reset();
            return this;
        }

        if (startTime == 0) {
            LogHelper.log(this, LogHelper.VERBOSE, "stop without prior start called");
            return this;
        }

        // Reads the configuration's Writer, which exists only while it is enabled, as checked
        // above. Clearing startTime makes a second stop() without start() queue nothing.
        configuration.writer.queue.add(new Writer.Record(this, startTime));
        startTime = 0;
        return this;
    }

    /**
     * Clears only args and startTime; tag, level, message and limit stay for the next run.
     */
    public Profiler reset() {
        args = null;
        startTime = 0;
        return this;
    }

}
