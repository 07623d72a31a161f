/*
 * Runtime exception whose message pairs a given device name with Build.MODEL and Build.DEVICE;
 * @Keep keeps the class from being stripped or renamed.
 */
package com.braronor.deviceinfo.utilities.devicename;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class WrongDeviceNameException extends RuntimeException {
    public WrongDeviceNameException(String deviceName) {
        super(String.format("wrong device name for: mode=%s, device=%s, userInput=%s",
                Build.MODEL, Build.DEVICE, deviceName));
    }
}
