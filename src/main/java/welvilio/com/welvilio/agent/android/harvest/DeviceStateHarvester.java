package welvilio.com.welvilio.agent.android.harvest;

import com.welvilio.sdk.proto.PBSDKData;

/**
 * Reports the device state that a crash log carries.
 */
public final class DeviceStateHarvester {
    private static final DeviceStateHarvester instance = new DeviceStateHarvester();

    private DeviceStateHarvester() {
    }

    public static DeviceStateHarvester getInstance() {
        return instance;
    }

    /**
     * The app's free and total memory, read from Runtime.
     */
    public final PBSDKData.DevState getDeviceState() {
        Runtime runtime = Runtime.getRuntime();
        return PBSDKData.DevState.newBuilder().setFreeMemory(runtime.freeMemory()).setTotalMemory(runtime.totalMemory()).build();
    }
}
