/*
 * Runs one step of a small matching program over a whole byte array: each action has a kind and a
 * UTF-8 token, and run copies input to the output, skips it, tests it, or asks for a restart,
 * returning where the next action starts. A null token becomes an empty array, which matches at
 * the search's starting position.
 */
package com.ibm.rational.test.lt.provider.util.streams;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class PatternAction implements IPatternAction {

	private static final int SKIP_UNTIL = 0;
	private static final int IF_BEGIN_WITH = 1;
	private static final int READ_UNTIL = 2;
	private static final int RESTART_ACTION = 3;
	private static final int OTHER_BEGIN = 4;
	private static final int READ_UNTIL_LAST = 5;
	private static final int SKIP_UNTIL_END = 6;

	private final int kind;

	private final byte[] token;

	protected PatternAction(int kind, String token) {
		this.kind = kind;
		this.token = token == null ? new byte[0] : token.getBytes(StandardCharsets.UTF_8);
	}

	/** Drops the input before the token and passes the token on. */
	public static IPatternAction skipUntil(String token) {
		return new PatternAction(SKIP_UNTIL, token);
	}

	/** Tests the input ahead without reading it. */
	public static IPatternAction ifBeginWith(String token) {
		return new PatternAction(IF_BEGIN_WITH, token);
	}

	/** Passes the input on up to and with the next token. */
	public static IPatternAction readUntil(String token) {
		return new PatternAction(READ_UNTIL, token);
	}

	public static IPatternAction restart() {
		return new PatternAction(RESTART_ACTION, null);
	}

	public static IPatternAction otherBegin() {
		return new PatternAction(OTHER_BEGIN, null);
	}

	/** Passes the input on up to and with the last token. */
	public static IPatternAction readUntilLast(String token) {
		return new PatternAction(READ_UNTIL_LAST, token);
	}

	public static IPatternAction skipUntilEnd() {
		return new PatternAction(SKIP_UNTIL_END, null);
	}

	public boolean isOtherBegin() {
		return kind == OTHER_BEGIN;
	}

	public int run(byte[] input, int position, ByteArrayOutputStream output) {
		switch (kind) {
			case SKIP_UNTIL:
				// If the token never appears, the rest is skipped by returning input.length;
				// otherwise only the token is written. For input abcXYd, token XY and position 0,
				// found is 3, XY is written and 5 returned.
				int found = indexOf(input, position, false);
				if (found == -1)
					return input.length;
				output.write(token, 0, token.length);
				return found + token.length;
			case IF_BEGIN_WITH:
				// A match leaves the position unchanged, so nothing is consumed; since indexOf
				// searches ahead, a token found later than position also gives FAILED.
				return indexOf(input, position, false) == position ? position : FAILED;
			case READ_UNTIL:
			case READ_UNTIL_LAST:
				int end = indexOf(input, position, kind == READ_UNTIL_LAST);
				// Without a token ahead, READ_UNTIL copies to the end while READ_UNTIL_LAST copies
				// nothing and stays put. For a;b;c, token ; and position 0, READ_UNTIL ends at 2
				// and writes a; while READ_UNTIL_LAST finds 3, ends at 4 and writes a;b;.
				end = end == -1 ? (kind == READ_UNTIL ? input.length : position) : end + token.length;
				output.write(input, position, end - position);
				return end;
			case RESTART_ACTION:
				return RESTART;
			case SKIP_UNTIL_END:
				return input.length;
			default:
				// OTHER_BEGIN lands here and does nothing but keep the position.
				return position;
		}
	}

	/**
	 * Scans only starts where the whole token fits; with last set it keeps scanning and remembers
	 * the final start, otherwise it stops at the first, and -1 means none.
	 */
	private int indexOf(byte[] input, int from, boolean last) {
		int found = -1;
		for (int index = from; index + token.length <= input.length; index++) {
			int matched = 0;
			while (matched < token.length && input[index + matched] == token[matched])
				matched++;
			if (matched == token.length) {
				found = index;
				if (!last)
					break;
			}
		}
		return found;
	}
}
