/**
 * A callback interface with one method that takes no arguments and returns nothing.
 */
public interface ScrollHandler {
	/**
	 * スクロールが発生したことを報告します.
	 */
	public void handleScroll();
}
