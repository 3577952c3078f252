/*
 * UploadState holding a raw string; two instances are equal exactly when their raw strings are
 * equal, and toString prints Unknown(raw=...).
 */
package recording;

import text.HashUtil;

public final class UnknownRawValue implements UploadState{
	public final String raw;

	public UnknownRawValue(String raw){
		this.raw = raw;
	}

	public final boolean equals(Object o){
		return this==o || ((o instanceof UnknownRawValue)&&raw.equals(((UnknownRawValue)o).raw));
	}

	public final int hashCode(){
		return raw.hashCode();
	}

	public final String toString(){
		return HashUtil.concat("Unknown(raw=",raw,")");
	}
}
