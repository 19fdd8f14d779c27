package unnamed

/** ConfirmDialog under the names JobsSkillLevelActivity uses: Builder().setContext(context)…, Callback. */
object JWAlertDialog {
    class Builder : ConfirmDialog.Builder()

    abstract class Callback : ConfirmDialog.Listener
}
