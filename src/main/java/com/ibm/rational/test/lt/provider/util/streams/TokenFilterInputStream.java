/*
 * Filters a stream by reading all of its input on the first read, running the action program over
 * it once, and serving every read from the bytes the actions wrote; readCount tallies what has
 * been handed out.
 */
package com.ibm.rational.test.lt.provider.util.streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Passes on to its reader what its actions read from the input, and drops what they skip. */
public class TokenFilterInputStream extends InputStream {

	private final InputStream in;

	private final IPatternAction[] actions;

	private InputStream filtered;

	private long readCount;

	public TokenFilterInputStream(InputStream in, IPatternAction[] actions) {
		this.in = in;
		this.actions = actions;
	}

	/**
	 * Built lazily and once; later calls reuse the same filtered stream.
	 */
	private InputStream filtered() throws IOException {
		if (filtered == null) {
			byte[] input = in.readAllBytes();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			int position = 0;
			int index = 0;
			while (index < actions.length) {
				int next = actions[index].run(input, position, output);
				if (next == IPatternAction.RESTART) {
					// RESTART runs the program again from the first action but keeps the current
					// position.
					index = 0;
				} else if (next == IPatternAction.FAILED) {
					// On FAILED, skips forward to the next other-begin mark and past it; with
					// none, index passes the end and the loop stops. For actions ifBeginWith,
					// readUntil, otherBegin, skipUntilEnd, a failed test resumes at index 3.
					do
						index++;
					while (index < actions.length && !actions[index].isOtherBegin());
					index++;
				} else {
					position = next;
					index++;
				}
			}
			filtered = new ByteArrayInputStream(output.toByteArray());
		}
		return filtered;
	}

	public int read() throws IOException {
		int value = filtered().read();
		if (value != -1)
			readCount++;
		return value;
	}

	public int read(byte[] buffer, int offset, int length) throws IOException {
		int count = filtered().read(buffer, offset, length);
		if (count > 0)
			readCount += count;
		return count;
	}

	/** The number of bytes passed on so far. */
	public long getReadCount() {
		return readCount;
	}

	public void close() throws IOException {
		// Only the source is closed; the filtered bytes stay readable.
		in.close();
	}
}
