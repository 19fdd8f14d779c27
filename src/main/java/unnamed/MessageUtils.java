package unnamed;

/** TipUtils under the name JobsProjectExperiencesActivity uses: show(message, success). */
public final class MessageUtils extends TipUtils {
}
