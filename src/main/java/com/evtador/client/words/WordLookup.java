package com.evtador.client.words;

import com.badlogic.gdx.utils.compression.Lzma;
import com.evtador.client.ui.XorShiftRandom;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Word set packed into longs. Short words sit in one sorted array, and longer words are rows of
 * keyLength chunks in sortedKeys. Also draws weighted random letters.
 */
public class WordLookup {

    private final char[] alphabet;
    private long[] sortedShortWords, sortedKeys;
    private int keyLength, chunkSize;
    private double[] cumulativeWeights;
    private int[] weights;
    private HashMap<Character, Byte> charToCode;
    private HashMap<Byte, Character> codeToChar;
    private XorShiftRandom random = new XorShiftRandom();

    protected WordLookup(char[] alphabet, long[] sortedShortWords, int keyLength, long[] sortedKeys, double[] cumulativeWeights, int[] weights){
        this.alphabet = alphabet;
        this.sortedShortWords = sortedShortWords;
        this.keyLength = keyLength;
        this.sortedKeys = sortedKeys;
        this.cumulativeWeights = cumulativeWeights;
        this.weights = weights;

        // Codes start at 1 so that 0 marks empty positions in a chunk. Capacity with load factor 1
        // avoids rehashing.
        this.charToCode = new HashMap<>(alphabet.length + 1, 1);
        this.codeToChar = new HashMap<>(alphabet.length + 1, 1);
        for (int i = 0; i < alphabet.length; i++) {
            this.charToCode.put(alphabet[i], (byte) (i + 1));
            this.codeToChar.put((byte) (i + 1), alphabet[i]);
        }
        // Chars per 64-bit chunk, e.g. 12 for a 26-letter alphabet.
        this.chunkSize = valuesPerChunk(alphabet.length);
    }


    /**
     * Gets how many values fit into 64 bits when each value takes enough bits to hold
     * one of (valuesCount + 1) codes.
     * @param valuesCount Size of the set
     * @return Number of values per 64-bit chunk
     */
    public static int valuesPerChunk(int valuesCount) {
        // Counts the bits for valuesCount + 1 codes: 26 needs 5, so 64/5 = 12. valuesCount must be
        // at least 1, or the division by zero throws.
        int bits = 0;
        for (int bitValue = 1; bitValue < valuesCount+1; bitValue*=2){
            bits++;
        }
        return 64/bits; // floor(64/bits)
    }

    /**
     * Loads the data from an LZMA-compressed stream and closes the stream.
     * @param is compressed word data
     */
    public static WordLookup load(InputStream is) throws IOException {
        // Decompress stream into a byte array
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        Lzma.decompress(is, buffer);

        buffer.close();
        // Every field, headers and chars included, is a big-endian 64-bit value read in this fixed
        // order.
        LongBuffer lb = ByteBuffer.wrap(buffer.toByteArray()).asLongBuffer();

        // Read all headers (array lengths)
        int alphabetLength = (int)lb.get();
        int cumulativeWeightsLength = (int)lb.get();
        int sortedShortWordsLength = (int)lb.get();
        int sortedKeysLength = (int)lb.get();
        int keyLength = (int)lb.get();

        // Instantiate all arrays
        char[] alphabet = new char[alphabetLength];
        double[] cumulativeWeights = new double[cumulativeWeightsLength];
        int[] weights = new int[cumulativeWeightsLength];
        long[] sortedShortWords = new long[sortedShortWordsLength];
        long[] sortedKeys = new long[sortedKeysLength];

        // Fill arrays with data
        for (int i = 0; i < alphabetLength; i++) alphabet[i] = (char) lb.get();
        for (int i = 0; i < cumulativeWeightsLength; i++) cumulativeWeights[i] = Double.longBitsToDouble(lb.get());
        for (int i = 0; i < cumulativeWeightsLength; i++) weights[i] = (int) lb.get();
        lb.get(sortedShortWords);
        lb.get(sortedKeys);
        is.close();

        return new WordLookup(alphabet,sortedShortWords,keyLength,sortedKeys, cumulativeWeights, weights);
    }

    /**
     * Encodes one chunk of the string into a long, 5 bits per char
     * @param str String where chunk will come from
     * @param chunkIndex Relative index of the byte-chunk
     */
    public long packChunk(String str, int chunkIndex) {
        int startIndex = chunkSize * chunkIndex;
        int endIndex = chunkSize * (chunkIndex + 1);

        // A chunk starting past the end packs to Long.MAX_VALUE.
        if (str.length() < startIndex) return Long.MAX_VALUE;

        // Reads at most chunkSize chars
        if (str.length() < endIndex) str = str.substring(startIndex);
        else str = str.substring(startIndex, endIndex);

        byte[] values = new byte[this.chunkSize]; // unused positions stay 0
        char[] strVal = str.trim().toLowerCase().toCharArray();

        // A char outside the alphabet unboxes null and throws NullPointerException, which
        // containsWord treats as not found.
        for (int i = 0; i < strVal.length; i++) values[i] = charToCode.get(strVal[i]);

        long packed = 0;
        // Five bits per code, with the first char in the highest used bits.
        for (byte key : values) packed = (packed << 5) + key;
        return packed;
    }

    public char decodeChar(int value) {
        return this.codeToChar.get((byte) (value + 1));
    }

    /**
     * Encodes a char to it's code, -1 if invalid
     */
    public int codeOf(char value) {
        Byte v = this.charToCode.get(value);
        return v == null ? -1 : v - 1;
    }

    /**
     * Gets a char's weight.
     * @param value char you want get the weight
     * @return char's weight
     */
    public int weightOf(char value){
        Byte code = this.charToCode.get(value);
        if (code == null) return 0;
        int index = code - 1;
        if (index < 0) return 0;

        return weights[index];
    }

    public Character randomChar(){
        // Subtracts entries until the draw turns negative. The step count is the code, or the last
        // code if the draw never does.
        double n = random.nextDouble();
        byte c = 0;

        for (double cumulative : cumulativeWeights) {
            c++;
            n -= cumulative;
            if (n < 0.0f) break;
        }

        return this.codeToChar.get(c);
    }

    /**
     * Resets internal randomizer to a fixed seed.
     */
    public void reseed(long seed){
        // A fixed seed makes the following randomChar results repeatable.
        this.random = new XorShiftRandom(seed);
    }

    public boolean containsWord(String word) {
        boolean found = false;
        word = word.trim().toLowerCase();
        try{
            // Words of up to chunkSize chars are matched in sortedShortWords by one packed long.
            if (word.length() <= this.chunkSize) {
                long key = this.packChunk(word, 0);
                int result = Arrays.binarySearch(this.sortedShortWords, key);
                found = result >= 0;

            } else {
                long key = this.packChunk(word, 0);
                int searchPosition = binarySearchKeys(this.sortedKeys, this.keyLength, key);
                if (searchPosition < 0) return found;
                // Rows sharing the first chunk are scanned from the first of them.
                while (searchPosition > 0 && this.sortedKeys[(searchPosition - 1) * keyLength] == key) searchPosition--;

                // Scans forward from the found row. A smaller chunk moves to the next row, and a
                // larger one ends the search unmatched.
                for (int chunkIndex = 0; chunkIndex < this.keyLength; chunkIndex++) {
                    if (searchPosition == this.sortedKeys.length/this.keyLength) return found;
                    if (this.sortedKeys[(searchPosition*keyLength) + chunkIndex] < this.packChunk(word, chunkIndex)) {
                        searchPosition++;
                        chunkIndex = -1; // restart at chunk 0 of the next row
                    } else {
                        if (this.sortedKeys[(searchPosition*keyLength) + chunkIndex] > this.packChunk(word, chunkIndex)) {
                            return found;
                        }
                    }
                }

                found = true;
            }
        }
        catch (NullPointerException | ArrayIndexOutOfBoundsException ignored){}

        // Null lookups and index overruns land in the catch and leave false.
        return found;
    }

    /**
     * Searches in the key values for an index
     *
     * @return Actual index of key, or -(insert_point) - 1*/
    private static int binarySearchKeys(long[] array, int columnCount, long keyValue) {
        // array is row-major with columnCount longs per row, and only each row's first chunk is
        // compared.
        int lo = 0;
        int hi = (array.length / columnCount) - 1;

        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;

            long midVal = array[mid * columnCount]; // First chunk of the row

            if (midVal < keyValue)
                lo = mid + 1;
            else if (midVal <= keyValue)
                return mid;
            else
                hi = mid - 1;
        }

        return -(lo + 1);
    }

    /** @return Total count of chars this instance has. */
    public int alphabetSize() {
        return alphabet.length;
    }
}
