/*
 * Xorshift generator over a 64-bit state. Each call shifts and xors the state, then keeps its low
 * bits, which nextDouble and nextInt combine into ranges.
 */
package com.evtador.client.ui;

/*
Seeded xorshift random number generator with java.util.Random-style nextInt and nextDouble.
 */
public class XorShiftRandom {

        long state;

        private synchronized int nextBits(int bits) {
            long x = this.state;

            x ^= x << 21;
            x ^= x >>> 35;
            x ^= x << 4;

            this.state = x;

            return (int) (x & ((1L << bits) - 1));
        }

        private void warmUp() {
            // nextBits(0) returns 0 but still advances the state, mixing weak seeds.
            for (int i = 0; i < 1000; i++)
                this.nextBits(0);
        }

        public XorShiftRandom() {
            this.state = System.currentTimeMillis();
            this.warmUp();
        }

        public XorShiftRandom(long initialSeed) {

            this.state = initialSeed;

            // Can't have state as zero.
            if (initialSeed == 0)
                this.state = 0xdeadbeef;

            this.warmUp();
        }

        public double nextDouble() {
            long high = (long) this.nextBits(26) << 27;
            long low = (long) this.nextBits(27);
            // The 26 and 27 bits form a 53-bit integer, scaled into [0, 1).
            return (high + low) / ((double) (1L << 53));
        }

        public int nextInt(int n) {
            if (n <= 0) {
                throw new IllegalArgumentException("n must be positive");
            }

            int bits, val;

            // Powers of two take the top bits; for example, n=8 keeps the top three of 31 bits.
            if ((n & -n) == n)
                return (int) (((long) n * (long) this.nextBits(31)) >> 31);

            do {
                bits = this.nextBits(31);
                val = bits % n;
            }
            while (bits - val + (n - 1) < 0);
            return val;
        }

    }
