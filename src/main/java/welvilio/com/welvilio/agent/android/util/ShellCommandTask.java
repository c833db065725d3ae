/*
 * Runs one command as a separate process and returns the first line of its standard output, so the
 * work can run on an executor.
 */
package welvilio.com.welvilio.agent.android.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

final class ShellCommandTask implements Callable {
    private String command;

    ShellCommandTask(String command) {
        this.command = command;
    }

    /**
     * Runtime.exec splits the command on whitespace and runs it without a shell. Returns null if
     * the process prints nothing; a failure to start propagates as IOException, which the executor
     * wraps.
     */
    private String readFirstLine() throws IOException {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(this.command);

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // Only the first line is read; any later output is ignored.
            String line = reader.readLine();

            reader.close();

            return line;
        } finally {
            // exitValue throws IllegalThreadStateException while the process still runs. A finished
            // process is destroyed as well, which closes its streams.
            try {
                if (process != null) {
                    process.exitValue();
                    process.destroy();
                }
            } catch (IllegalThreadStateException e) {
                process.destroy();
            }
        }
    }

    @Override
    public final Object call() throws IOException {
        return readFirstLine();
    }
}
