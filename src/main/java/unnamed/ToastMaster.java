package unnamed;

/** TipUtils.show under the name JobsInterestsSpecialtiesActivity uses: toast(message, success). */
public final class ToastMaster {

    public static void toast(Object message, boolean success) {
        TipUtils.show(message, success);
    }
}
