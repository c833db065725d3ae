package welvilio.log;

/**
 * Hands out the agent's one Logger.
 */
public final class LoggerFactory {
    private static final Logger logger = new Logger();

    private LoggerFactory() {
    }

    public static Logger getLogger() {
        return logger;
    }
}
