/*
 * Uses the code value unchanged and always appends the fixed literal (3103), ignoring that value.
 */
package unnamed;

final class FixedCodeFormatter extends AbstractOidFormatter {

	FixedCodeFormatter(final BitArray bits) {
		super(bits);
	}

	@Override
	protected int computeValue(final int fixedCode) {
		return fixedCode;
	}

	@Override
	protected void appendValue(final StringBuilder sb, final int fixedCode) {
		sb.append("(3103)");
	}
}
