package unnamed;

/** LoginNavigator under the name the talk, live-room and salary screens use. */
public final class ArouterNavigator extends LoginNavigator {
}
