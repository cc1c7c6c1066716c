package com.evtador.client.words;

import com.badlogic.gdx.Gdx;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Random;

public class SeedLoader {
    /**
     * Picks a random seed from the file and returns it.
     *
     * @param filename name of a seed file inside the "data/seeds" folder
     */
    public static long readSeed(String filename) {
        // Big-endian file: a 32-bit seed count, then the 64-bit seeds. A count of 0 makes nextInt
        // throw.
        ByteBuffer byteBuffer = ByteBuffer.wrap(Gdx.files.internal("data/seeds/" + filename).readBytes());
        int size = byteBuffer.getInt();

        ((Buffer) byteBuffer).position((new Random().nextInt(size)) * 8 + 4); // +4 = 32 bit offset
        return byteBuffer.getLong();
    }
}
