package common;

import app.data.PodConfig;

/**
 * The server addresses the app talks to: one pod of one environment of the environment config
 * (res/raw/native_props). name is the environment's key, e.g. "production".
 */
public final class Endpoint {
    private final String name;
    private final PodConfig pod;

    public Endpoint(String name, PodConfig pod) {
        this.name = name;
        this.pod = pod;
    }

    public String getName() {
        return name;
    }

    /** The environment key; the storage path and the config fields request use it. */
    public String getEnvironment() {
        return name;
    }

    /** The pod's environment name, which the Filestack and session services know it by. */
    public String getEnvironmentName() {
        return pod.getEnvironmentName();
    }

    public String getClientId() {
        return pod.getEnvironmentName();
    }

    /** Auth, lookup, device configuration and audit reports. */
    public String getBaseUrl() {
        return pod.getBaseUrl();
    }

    /** Lead, attendee, appointment and exhibitor calls, under R.string.pt_endpoint_path. */
    public String getPtBaseUrl() {
        return pod.getBaseUrl();
    }

    public String getSessionBaseUrl() {
        return pod.getBaseUrl();
    }

    /** Config fields and appointment actions. */
    public String getConfigBaseUrl() {
        return pod.getCalroNiaServiceUrl();
    }

    /** File records and their images, under R.string.pt_file_service_endpoint_path. */
    public String getFileapiServiceUrl() {
        return pod.getFileapiServiceUrl();
    }

    public String getLcqBaseUrl() {
        return pod.getLcqBaseUrl();
    }
}
