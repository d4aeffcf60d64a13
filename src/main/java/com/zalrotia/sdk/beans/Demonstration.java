package com.zalrotia.sdk.beans;

/**
 * The live demonstration that the streaming service creates for a stream.
 */
public class Demonstration {
    private String mDemonstrationUUID;

    public String getDemonstrationUUID() {
        return mDemonstrationUUID;
    }

    public void setDemonstrationUUID(String demonstrationUUID) {
        mDemonstrationUUID = demonstrationUUID;
    }
}
