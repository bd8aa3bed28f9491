package shared.log.config;

/** Values shared by the app's logging: the tag its log lines carry. */
public class Constants {
    public static final String TAG = "Veltabex";
}
