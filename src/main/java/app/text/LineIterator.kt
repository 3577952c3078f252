// Hand-on for R8's name of the iterator over kotlin.text's lineSequence (StringsKt.lineSequence(text).iterator()),
// as NoteTitles constructs it: the real library's iterator.
package app.text

class LineIterator(text: CharSequence) : Iterator<String> by text.lineSequence().iterator()
