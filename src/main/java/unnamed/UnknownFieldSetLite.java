/*
 * Stores fields whose tags were not recognized as parallel arrays of tags and values, so they can
 * be kept, compared, printed and written back. Each tag packs a field number and a wire type,
 * which WireFormat splits. The wire type decides how a value is sized and written: varint for 0,
 * fixed64 for 1, bytes for 2, a nested set for group 3, fixed32 for 5. Sets start mutable and grow
 * as fields are added or merged. makeImmutable and the shared empty default make checkMutable
 * refuse further changes.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLite {
	/**
	 * Empty and immutable; since equals compares contents, any empty set counts as equal to it.
	 */
	private static final UnknownFieldSetLite DEFAULT_INSTANCE;
	/**
	 * -1 means the size has not been computed yet; once computed the value is kept and returned.
	 */
	private int serializedSize;

	private int[] tags;

	private Object[] values;

	/**
	 * Number of used slots; the arrays may be longer than this.
	 */
	private int count;

	private boolean mutable;

	/**
	 * A new set starts empty with room for 8 fields.
	 */
	private UnknownFieldSetLite() {
		this(0, new int[8], new Object[8], true);
	}

	private UnknownFieldSetLite(final int n, final int[] tags, final Object[] values, final boolean mutable) {
		this.serializedSize = -1;
		this.count = n;
		this.tags = tags;
		this.values = values;
		this.mutable = mutable;
	}

	/**
	 * Grows to the larger of 1.5 times count and n, never below 8. Example: count 8 and n 9 give
	 * 12; count 8 and n 30 give 30.
	 */
	private void ensureCapacity(final int n) {
		if (n > this.tags.length) {
			final int n2 = this.count + this.count / 2;
			int n3 = n2;
			if (n2 < n) {
				n3 = n;
			}
			int n4;
			if ((n4 = n3) < 8) {
				n4 = 8;
			}
			this.tags = Arrays.copyOf(this.tags, n4);
			this.values = Arrays.copyOf(this.values, n4);
		}
	}

	public static UnknownFieldSetLite getDefaultInstance() {
		return UnknownFieldSetLite.DEFAULT_INSTANCE;
	}

	private static int hashInts(final int[] array, final int n) {
		int n2 = 17;
		// Only the first n entries are hashed, so spare capacity does not change the result.
		for (int i = 0; i < n; ++i) {
			n2 = n2 * 31 + array[i];
		}
		return n2;
	}

	private static int hashObjects(final Object[] array, final int n) {
		int n2 = 17;
		for (int i = 0; i < n; ++i) {
			n2 = n2 * 31 + array[i].hashCode();
		}
		return n2;
	}

	/**
	 * Builds a new mutable set holding the first set's fields followed by the second's, leaving
	 * both inputs unchanged; example: counts 2 and 3 give a set of 5.
	 */
	static UnknownFieldSetLite concat(final UnknownFieldSetLite unknownFieldSetLite, final UnknownFieldSetLite unknownFieldSetLite2) {
		final int count = unknownFieldSetLite.count;
		final int count2 = unknownFieldSetLite2.count;
		final int[] copy = Arrays.copyOf(unknownFieldSetLite.tags, count + count2);
		System.arraycopy(unknownFieldSetLite2.tags, 0, copy, unknownFieldSetLite.count, unknownFieldSetLite2.count);
		final Object[] copy2 = Arrays.copyOf(unknownFieldSetLite.values, unknownFieldSetLite.count + unknownFieldSetLite2.count);
		System.arraycopy(unknownFieldSetLite2.values, 0, copy2, unknownFieldSetLite.count, unknownFieldSetLite2.count);
		return new UnknownFieldSetLite(unknownFieldSetLite.count + unknownFieldSetLite2.count, copy, copy2, true);
	}

	static UnknownFieldSetLite newInstance() {
		return new UnknownFieldSetLite();
	}

	private static boolean objectArrayEquals(final Object[] array, final Object[] array2, final int n) {
		for (int i = 0; i < n; ++i) {
			if (!array[i].equals(array2[i])) {
				return false;
			}
		}
		return true;
	}

	private static boolean intArrayEquals(final int[] array, final int[] array2, final int n) {
		for (int i = 0; i < n; ++i) {
			if (array[i] != array2[i]) {
				return false;
			}
		}
		return true;
	}

	private static void writeField(final int n, final Object o, final WriterOutput writerOutput)
		throws IOException {
		final int tagFieldNumber = WireFormat.getTagFieldNumber(n);
		// Any wire type other than 0, 1, 2, 3 or 5 ends in a RuntimeException.
		switch (WireFormat.getTagWireType(n)) {
			default: {
				throw new RuntimeException(InvalidProtocolException.invalidWireType());
			}
			case 5: {
				writerOutput.writeFixed32(tagFieldNumber, (int) o);
				break;
			}
			case 3: {
				// In descending order the end-group marker is written first and the start marker
				// last, mirroring the reversed order of the nested fields.
				if (writerOutput.getFieldOrder() == WriterOutput.FieldOrder.ASCENDING) {
					writerOutput.writeStartGroup(tagFieldNumber);
					((UnknownFieldSetLite) o).writeFields(writerOutput);
					writerOutput.writeEndGroup(tagFieldNumber);
				} else {
					writerOutput.writeEndGroup(tagFieldNumber);
					((UnknownFieldSetLite) o).writeFields(writerOutput);
					writerOutput.writeStartGroup(tagFieldNumber);
				}
				break;
			}
			case 2: {
				writerOutput.writeBytes(tagFieldNumber, (ByteSource) o);
				break;
			}
			case 1: {
				writerOutput.writeFixed64(tagFieldNumber, (long) o);
				break;
			}
			case 0: {
				writerOutput.writeUInt64(tagFieldNumber, (long) o);
				break;
			}
		}
	}

	void checkMutable() {
		if (!this.mutable) {
			throw new UnsupportedOperationException();
		}
	}

	public int computeSerializedSize() {
		final int serializedSize = this.serializedSize;
		if (serializedSize != -1) {
			return serializedSize;
		}
		int n = 0;
		for (int i = 0; i < this.count; ++i) {
			final int n2 = this.tags[i];
			final int tagFieldNumber = WireFormat.getTagFieldNumber(n2);
			switch (WireFormat.getTagWireType(n2)) {
				case 3: {
					// A group costs its tag twice, once for the start marker and once for the end
					// marker, plus the size of its nested fields.
					n += CodedSizes.computeTagSize(tagFieldNumber) * 2 + ((UnknownFieldSetLite) this.values[i]).computeSerializedSize();
					break;
				}
				case 2: {
					n += CodedSizes.computeBytesSize(tagFieldNumber, (ByteSource) this.values[i]);
					break;
				}
				case 1: {
					n += CodedSizes.computeFixed64Size(tagFieldNumber, (long) this.values[i]);
					break;
				}
				case 5: {
					n += CodedSizes.computeFixed32Size(tagFieldNumber, (int) this.values[i]);
					break;
				}
				case 0: {
					n += CodedSizes.computeUInt64Size(tagFieldNumber, (long) this.values[i]);
					break;
				}
				default: {
					throw new IllegalStateException(InvalidProtocolException.invalidWireType());
				}
			}
		}
		return this.serializedSize = n;
	}

	/**
	 * Sizes every value as a ByteSource with computeBytesSizeLite and shares the serializedSize
	 * cache with computeSerializedSize.
	 */
	public int computeSerializedSizeLite() {
		final int serializedSize = this.serializedSize;
		if (serializedSize != -1) {
			return serializedSize;
		}
		int n = 0;
		for (int i = 0; i < this.count; ++i) {
			n += CodedSizes.computeBytesSizeLite(WireFormat.getTagFieldNumber(this.tags[i]), (ByteSource) this.values[i]);
		}
		return this.serializedSize = n;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o != null) {
			if (!(o instanceof UnknownFieldSetLite)) {
				return false;
			}
			final UnknownFieldSetLite unknownFieldSetLite = (UnknownFieldSetLite) o;
			// Only used slots are compared, in order, so two sets with the same fields in a
			// different order are not equal.
			if (this.count == unknownFieldSetLite.count && intArrayEquals(this.tags, unknownFieldSetLite.tags, this.count) && objectArrayEquals(this.values, unknownFieldSetLite.values, this.count)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One-way change: no method turns mutable back to true on an existing set.
	 */
	public void makeImmutable() {
		if (this.mutable) {
			this.mutable = false;
		}
	}

	@Override
	public int hashCode() {
		// Uses the same parts as equals: the count and the used slots only.
		return ((527 + this.count) * 31 + hashInts(this.tags, this.count)) * 31 + hashObjects(this.values, this.count);
	}

	UnknownFieldSetLite mergeFrom(final UnknownFieldSetLite unknownFieldSetLite) {
		// An empty incoming set returns this at once, even when this set is immutable.
		if (unknownFieldSetLite.equals(getDefaultInstance())) {
			return this;
		}
		this.checkMutable();
		final int n = this.count + unknownFieldSetLite.count;
		this.ensureCapacity(n);
		// New fields are appended after the existing ones; the value objects are shared with the
		// other set, not copied.
		System.arraycopy(unknownFieldSetLite.tags, 0, this.tags, this.count, unknownFieldSetLite.count);
		System.arraycopy(unknownFieldSetLite.values, 0, this.values, this.count, unknownFieldSetLite.count);
		this.count = n;
		return this;
	}

	final void printWithIndent(final StringBuilder sb, final int n) {
		for (int i = 0; i < this.count; ++i) {
			TextFormatter.appendField(sb, n, String.valueOf(WireFormat.getTagFieldNumber(this.tags[i])), this.values[i]);
		}
	}

	void addField(final int n, final Object o) {
		this.checkMutable();
		this.ensureCapacity(this.count + 1);
		final int[] tags = this.tags;
		final int count = this.count;
		tags[count] = n;
		this.values[count] = o;
		this.count = count + 1;
	}

	/**
	 * Passes only the field number and the raw value to writerOutput.writeField, leaving the
	 * encoding to it, while writeFields picks the encoding from the wire type.
	 */
	void writeTo(final WriterOutput writerOutput)
		throws IOException {
		if (writerOutput.getFieldOrder() == WriterOutput.FieldOrder.DESCENDING) {
			for (int i = this.count - 1; i >= 0; --i) {
				writerOutput.writeField(WireFormat.getTagFieldNumber(this.tags[i]), this.values[i]);
			}
		} else {
			for (int j = 0; j < this.count; ++j) {
				writerOutput.writeField(WireFormat.getTagFieldNumber(this.tags[j]), this.values[j]);
			}
		}
	}

	public void writeFields(final WriterOutput writerOutput)
		throws IOException {
		if (this.count != 0) {
			if (writerOutput.getFieldOrder() == WriterOutput.FieldOrder.ASCENDING) {
				for (int i = 0; i < this.count; ++i) {
					writeField(this.tags[i], this.values[i], writerOutput);
				}
			} else {
				for (int j = this.count - 1; j >= 0; --j) {
					writeField(this.tags[j], this.values[j], writerOutput);
				}
			}
		}
	}

	static {
		// Zero-length arrays and mutable false, so adding a field to it, or merging a non-empty
		// set into it, throws UnsupportedOperationException.
		DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
	}
}
