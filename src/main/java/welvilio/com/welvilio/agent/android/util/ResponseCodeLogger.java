/*
 * Turns a numeric server response code into a descriptive info-level log line.
 */
package welvilio.com.welvilio.agent.android.util;

import welvilio.log.Logger;
import welvilio.log.LoggerFactory;

public final class ResponseCodeLogger {
    private static Logger logger = LoggerFactory.getLogger();

    public static void logResponseCode(int httpResponseCode) {
        // Each known code logs "response code: <n>(<text>)". Codes 13 to 19, 28, 29, 36 to 39, 43
        // to 49, negatives and anything above 64 fall to default.
        switch (httpResponseCode) {
            case 0:

                logger.info("response code: " + httpResponseCode + "(Not http request" + ")");
                break;
            case 1:
                logger.info("response code: " + httpResponseCode + "(The content length of Request is zero" + ")");
                break;
            case 2:
                logger.info("response code: " + httpResponseCode + "(Read the content abnormal" + ")");
                break;
            case 3:
                logger.info("response code: " + httpResponseCode + "(The channel reads data or the thread pool is experiencing an exception" + ")");

                break;
            case 4:
                logger.info("response code: " + httpResponseCode + "(Protocol resolution exception" + ")");

                break;
            case 5:
                logger.info("response code: " + httpResponseCode + "(Server internal exception" + ")");

                break;
            case 6:
                logger.info("response code: " + httpResponseCode + "(Protocol configRequest is missing required parameters" + ")");

                break;
            case 7:
                logger.info("response code: " + httpResponseCode + "(App does not exist" + ")");

                break;
            case 8:
                logger.info("response code: " + httpResponseCode + "(App user does not exist" + ")");

                break;
            case 9:
                logger.info("response code: " + httpResponseCode + "(App belongs to the user level does not exist" + ")");

                break;
            case 10:
                logger.info("response code: " + httpResponseCode + "(App belongs to monthly control user does not exist" + ")");

                break;
            case 11:
                logger.info("response code: " + httpResponseCode + "(App Monthly control User status does not exist" + ")");

                break;
            case 12:
                logger.info("response code: " + httpResponseCode + "(App user status does not exist" + ")");

                break;
            case 20:
                logger.info("response code: " + httpResponseCode + "(App Monthly control user is not enabled" + ")");

                break;
            case 21:
                logger.info("response code: " + httpResponseCode + "(App Monthly control user has expired" + ")");

                break;
            case 22:
                logger.info("response code: " + httpResponseCode + "(App Monthly control user has frozen" + ")");

                break;
            case 23:
                logger.info("response code: " + httpResponseCode + "(App user is not enabled" + ")");

                break;
            case 24:
                logger.info("response code: " + httpResponseCode + "(App user has expired" + ")");

                break;
            case 25:
                logger.info("response code: " + httpResponseCode + "(App user has been frozen" + ")");

                break;
            case 26:
                logger.info("response code: " + httpResponseCode + "(The client in the app client blacklist is filtered" + ")");

                break;
            case 27:
                logger.info("response code: " + httpResponseCode + "(The sdk version is less than or equal to the configuration sdk version is filtered" + ")");

                break;
            // From 30 onward every text carries the same filter prefix.
            case 30:
                logger.info("response code: " + httpResponseCode + "(redis filter——> Does not meet the filter conditions directly return" + ")");
                break;
            case 31:
                logger.info("response code: " + httpResponseCode + "(redis filter——> Did not participate in monthly live statistics and the current monthly control of the user monthly activity is unlimited and the current number of months is greater than the user live" + ")");
                break;
            case 32:
                logger.info("response code: " + httpResponseCode + "(redis filter——> Not live in the live statistics of the current monthly live control users live more than the monthly living" + ")");
                break;
            case 33:
                logger.info("response code: " + httpResponseCode + "(redis filter——> Not live in the live statistics of the current monthly survival of the user is greater than the configuration live" + ")");
                break;
            case 34:
                logger.info("response code: " + httpResponseCode + "(redis filter——> The day has been sampled and does not allow repeated sampling and is not retry" + ")");
                break;
            case 35:
                logger.info("response code: " + httpResponseCode + "(redis filter——> Do not participate in sampling on that day and the number of samples is not all and the current day activity> = user configuration day" + ")");
                break;
            case 40:
                logger.info("response code: " + httpResponseCode + "(redis filter——> The day has been sampled and allowed to repeat sampling" + ")");
                break;
            case 41:
                logger.info("response code: " + httpResponseCode + "(redis filter——> The day has been sampled and does not allow repeated sampling and is retry" + ")");
                break;
            case 42:
                logger.info("response code: " + httpResponseCode + "(redis filter——> The day is not involved in sampling and the number of samples is all" + ")");
                break;
            // Codes 50 to 52 log the same descriptions as 31 to 33, so only the number tells them
            // apart in the log.
            case 50:

                logger.info("response code: " + httpResponseCode + "(redis filter——> Did not participate in monthly live statistics and the current monthly control of the user monthly activity is unlimited and the current number of months is greater than the user live" + ")");

                break;
            case 51:

                logger.info("response code: " + httpResponseCode + "(redis filter——> Not live in the live statistics of the current monthly live control users live more than the monthly living" + ")");

                break;
            case 52:

                logger.info("response code: " + httpResponseCode + "(redis filter——> Not live in the live statistics of the current monthly survival of the user is greater than the configuration live" + ")");

                break;
            case 53:

                logger.info("response code: " + httpResponseCode + "(redis filter——> Has been involved in sampling and does not allow repeated sampling and is not retry" + ")");

                break;
            case 54:

                logger.info("response code: " + httpResponseCode + "(redis filter——> No sample is sampled and the number of samples is not all and the current number of samples is sampled> = Number of samples configured" + ")");

                break;
            // Logs the same text as 54.
            case 55:

                logger.info("response code: " + httpResponseCode + "(redis filter——> No sample is sampled and the number of samples is not all and the current number of samples is sampled> = Number of samples configured" + ")");

                break;
            case 60:

                logger.info("response code: " + httpResponseCode + "(redis filter——> Has been involved in sampling and allowed to repeat sampling" + ")");

                break;
            case 61:

                logger.info("response code: " + httpResponseCode + "(redis filter——>Has been involved in sampling and does not allow repeated sampling and is retry" + ")");
                break;
            case 62:

                logger.info("response code: " + httpResponseCode + "(redis filter——> The custom split scheme is selected without sampling and the number of samples is not all and the current sampled number <number of samples configured" + ")");
                break;
            case 63:

                logger.info("response code: " + httpResponseCode + "(redis filter——> No sample is sampled and the number of samples is not all and the current sampled number less than number of samples configured" + ")");

                break;
            case 64:

                logger.info("response code: " + httpResponseCode + "(redis filter——> No sample is sampled and the number of samples is all" + ")");

                break;
            default:
                // This line omits the code value, so unknown codes cannot be told apart in the
                // log.
                logger.info("no such resposeCode");

                break;
        }
    }
}
