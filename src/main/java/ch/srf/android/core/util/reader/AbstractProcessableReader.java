package ch.srf.android.core.util.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * An abstract base class implementation for slurping an input stream from a resource line by line. Inheriting classes
 * need to implement {@link #openInputStream(Object)} yielding a input stream to read from. Reading operation calls need
 * to provide a processor callback to process each line in the input. You can control to keep or remove the line breaks
 * with calling {@link #setPreserveLineBreaks(boolean)}.
 */
public abstract class AbstractProcessableReader<T>
{

    /**
     * Fixed at construction and passed to openInputStream on every read, so each read call reopens
     * the source from the start.
     */
    private T source;

    /**
     * Defaults to false, so lines are concatenated with no separator unless enabled.
     */
    private boolean preserveLineBreaks;

    /**
     * Package-private, so only classes in this package can subclass this reader.
     */
    AbstractProcessableReader(final T source)
    {
        this.source = source;
    }


    /**
     * Reader processor interface for processing the input stream.
     */
    public interface Processor
    {
        /**
         * Hook immediately before the reader is about to start processing the input.
         *
         * @return true if processing will start otherwise false to interrupt the reading process completely.
         */
        boolean onProcessBefore();

        /**
         * Hook for each line read from the source.
         *
         * @param line a single line read (without any line breaks)
         */
        void onProcessLine(String line);

        /**
         * Hook for processing of the whole content read from source if succeeded else this method is not called.
         *
         * @param result the result of reading the input
         */
        void onProcessAfter(String result);

    }

    /**
     * Processor callback for line wise processing the input.
     */
    public interface OnProcessLine
    {
        /**
         * Hook for each line read from the source.
         *
         * @param line a single line read (without any line breaks)
         */
        void onProcessLine(String line);
    }

    /**
     * Processor callback for processing before the input is read from source.
     */
    public interface OnProcessBefore
    {
        /**
         * Hook immediately before the reader is about to start processing the input.
         *
         * @return true if processing will start otherwise false to interrupt the reading process completely.
         */
        boolean onProcessBefore();
    }

    /**
     * Processor callback for processing after the input has been completed.
     */
    public interface OnProcessAfter
    {
        /**
         * Hook for processing of the whole content read from source if succeeded else this method is not called.
         *
         * @param result the result of reading the input
         */
        void onProcessAfter(String result);
    }

    /**
     * Instructing this reader to read from source.
     *
     * @param onProcessBefore the processor {@link OnProcessBefore} callback
     * @throws IOException if reading the input failed
     */
    public void read(OnProcessBefore onProcessBefore) throws IOException
    {
        // The adapter turns the two absent hooks into no-ops; with no before-hook, reading always
        // proceeds.
        this.read(new ProcessorAdapter(onProcessBefore, null, null));
    }

    /**
     * Instructing this reader to read from source.
     *
     * @param onProcessAfter the processor {@link OnProcessAfter} callback
     * @throws IOException if reading the input failed
     */
    public void read(OnProcessAfter onProcessAfter) throws IOException
    {
        this.read(new ProcessorAdapter(null, null, onProcessAfter));
    }

    /**
     * Instructing this reader to read from source.
     *
     * @param onProcessLine the processor {@link OnProcessLine} callback
     * @throws IOException if reading the input failed
     */
    public void readLinewise(OnProcessLine onProcessLine) throws IOException
    {
        this.read(new ProcessorAdapter(null, onProcessLine, null));
    }

    /**
     * Instructing this reader to read from source.
     *
     * @param processor the processor {@link Processor} callback
     * @throws IOException if reading the input failed
     */
    public void read(Processor processor) throws IOException
    {

        // Stays null when onProcessBefore declines, so the finally block only closes a reader that
        // was actually opened.
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();

        try
        {
            // Returning false skips opening the stream; read then returns normally and
            // onProcessAfter is not called.
            if (processor.onProcessBefore())
            {
                // Input is always decoded as UTF-8, independent of the platform default charset.
                reader = new BufferedReader(new InputStreamReader(this.openInputStream(source), StandardCharsets.UTF_8));
                // readLine strips "\n", "\r" and "\r\n" alike, so every line reaches the hooks
                // without its terminator.
                for (String line; (line = reader.readLine()) != null; )
                {
                    processor.onProcessLine(line);
                    result.append(line);
                    if (preserveLineBreaks)
                    {
                        // Breaks are normalized to CRLF and one follows the last line too, e.g.
                        // "a\nb" becomes "a\r\nb\r\n".
                        result.append("\r\n");
                    }
                }
                // Reached only after the whole stream was read; an exception from a line hook
                // skips it.
                processor.onProcessAfter(result.toString());
            }
        }
        catch (Throwable cause)
        {
            // Any failure is rethrown as an IOException with the original as cause, including
            // IOExceptions from openInputStream and runtime exceptions from the hooks.
            throw new IOException(cause);
        }
        finally
        {
            if (reader != null)
            {
                // An IOException from close propagates unwrapped and replaces any exception
                // already in flight.
                reader.close();
            }
        }
    }

    /**
     * Configuration to keep line breaks or not.
     *
     * @param preserveLineBreaks true to keep all line breaks in the result or false to remove them.
     */
    public void setPreserveLineBreaks(boolean preserveLineBreaks)
    {
        // Applies to every later read on this instance, not to a single call.
        this.preserveLineBreaks = preserveLineBreaks;
    }

    /**
     * Open a input stream from the source.
     *
     * @param source the input source.
     * @return the input stream for the source
     * @throws IOException on read errors
     */
    protected abstract InputStream openInputStream(T source) throws IOException;

    /**
     * A processor callback adapter.
     */
    static class ProcessorAdapter implements Processor
    {
        /**
         * Any of these may be null; a null hook is treated as a no-op.
         */
        private OnProcessBefore onProcessBefore;
        private OnProcessAfter onProcessAfter;
        private OnProcessLine onProcessLine;

        ProcessorAdapter(final OnProcessBefore onProcessBefore, final OnProcessLine onProcessLine, final OnProcessAfter onProcessAfter)
        {
            this.onProcessBefore = onProcessBefore;
            this.onProcessLine = onProcessLine;
            this.onProcessAfter = onProcessAfter;
        }

        @Override
        public boolean onProcessBefore()
        {
            // A missing before-hook counts as permission to read.
            return this.onProcessBefore == null || this.onProcessBefore.onProcessBefore();
        }

        @Override
        public void onProcessAfter(final String result)
        {
            if (this.onProcessAfter != null)
            {
                this.onProcessAfter.onProcessAfter(result);
            }
        }

        @Override
        public void onProcessLine(final String line)
        {
            if (this.onProcessLine != null)
            {
                this.onProcessLine.onProcessLine(line);
            }
        }
    }

}
