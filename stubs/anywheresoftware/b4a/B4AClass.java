package anywheresoftware.b4a;

/**
 * Stand-in for the B4A runtime's B4AClass (outside code): the base of every class module.
 */
public interface B4AClass {
	BA getActivityBA();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		/** The activity's BA: the root of the chain of BAs that this class was created from. */
		public BA getActivityBA() {
			BA b = ba;
			while (b.parent != null)
				b = b.parent;
			return b;
		}
	}
}
