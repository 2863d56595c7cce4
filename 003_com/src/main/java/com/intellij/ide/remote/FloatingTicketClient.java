/*
 * Implements a TicketClient that obtains, prolongs, checks, pings and releases tickets against a
 * floating license server, passing each request through an executor taken from a service field of
 * this object. Each method takes a long seed, or that seed split into char, short and int parts,
 * and XORs it with per-call constants to derive keys. Those keys go to Method and Field objects
 * that ArgPacker resolves by numeric id. Every reflective call unwraps InvocationTargetException
 * so the target's own exception surfaces, and anything thrown leaves unchecked through
 * sneakyThrow. Server answers are judged by comparing ResponseCode values with static fields, and
 * ticket changes are published to an object held in a listener field. Text for logs and exceptions
 * comes from a string table that the static initializer unpacks and decodeString decodes on
 * demand.
 */
package com.intellij.ide.remote;

import com.intellij.ide.info.ProductInfo;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.licensing.LicenseManager;
import com.intellij.ide.licensing.ServerDescriptor;
import com.intellij.ide.licensing.SessionException;
import com.intellij.ide.licensing.TicketClient;
import com.intellij.licensing.events.TicketListener;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.io.NetUtils;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.beanreflect.CryptoException;
import com.jetbrains.licensing.client.ResponseHolder;
import com.jetbrains.licensing.client.ResponseOption;
import com.jetbrains.licensing.client.UnsupportedServerException;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * The superclass receives a derived key and an endpoint from the constructor. The overriding
 * protected methods getSessionKey and requestFloatingTicket get their key already split into char,
 * short and int parts, while the other methods take the whole long seed and split it themselves.
 */
public final class FloatingTicketClient extends ExtendedEntity implements TicketClient {
    /**
     * Set once, in the constructor, from the Integer returned by the second reflective call there.
     * That call needs the source object that the first call obtained from info.
     */
    private final int ticketId;
    /**
     * Set once, in the constructor, from a reflective call on info, and never reassigned
     * afterwards.
     */
    private final Mapper ticketService;
    /**
     * Filled by the static initializer and only read afterwards. decodeString indexes it by a slot
     * derived from its arguments, and the slot must fall inside the array.
     */
    private static final String[] encodedStrings;
    /**
     * A per-slot cache of decoded text, with the same length as encodedStrings. A null entry means
     * decodeString has not yet decoded that slot.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table; single entries are revealed later by decodeString.
    static {
        // Holds up to 24 entries across both blocks. Each unpacked chunk takes the next index
        // through count, so more than 24 chunks would overrun the array.
        String[] strings = new String[24];
        int count = 0;
        // A block is a run of chunks. The first chunk's length is given in code, and every later
        // chunk is preceded in the data by a single char that holds its length.
        String packed = "";
        int packedLength = ""
                .length();
        // The length of the first chunk of the first block; the char widens to an int wherever it
        // is used as an offset.
        char chunkLength = '\u0018';
        // Starts at -1 because the loop increments before reading, so the first chunk begins at
        // offset 0. On later iterations the same increment steps past the length char.
        int index = -1;
        // XORed with the per-position mask below. Each block carries its own key, and the second
        // block replaces this value.
        int key = 71;
        boolean lastBlock = false;
        // Runs once per chunk. At the end of the first block's data it loads the second block's
        // data, first length and key; at the end of the second block it exits.
        while (true) {
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            char[] chars = chunk.toCharArray();
            int position = 0;
            do {
                int mask;
                // The mask cycles with period 7 over positions within a chunk. For key 71 at
                // position 0 the char is XORed with 71 ^ 14 = 73, and positions 7, 14 and so on
                // reuse that mask.
                switch (position % 7) {
                    case 0:
                        mask = 14;
                        break;
                    case 1:
                        mask = 23;
                        break;
                    case 2:
                        mask = 23;
                        break;
                    case 3:
                        mask = 20;
                        break;
                    case 4:
                        mask = 84;
                        break;
                    case 5:
                        mask = 106;
                        break;
                    default:
                        mask = 61;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            // Interning makes every equal unpacked entry share one String instance.
            strings[count++] = new String(chars).intern();
            // Moves the offset to the end of this chunk. If data remains, the char found there is
            // the next chunk's length, and the loop's increment then skips past it.
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            // Only the end of the second block stops the loop. The end of the first block falls
            // through to load the second one.
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u0016';
            index = -1;
            // The second block uses its own key and first-chunk length. Setting lastBlock means
            // the next time the data runs out, unpacking is finished.
            key = 24;
            lastBlock = true;
        }
        // The cache starts with every entry null; decodeString fills a slot on its first use.
        encodedStrings = strings;
        decodedStrings = new String[24];
    }

    /**
     * Builds the superclass state from two values derived from seed, one of them used to ask info
     * for the endpoint. It then makes four reflective calls in a set order: fetch a source object,
     * turn it into the ticket id, fetch the mapper service, and run a registration call with the
     * product value.
     */
    public FloatingTicketClient(@NotNull ApplicationInfoSource info, long seed, RuntimeFlags flags) {
        super(info, seed ^ 0x7074d077737cL, info.getEndpoint(seed ^ 0x7979bb5ff8cL), flags);
        // Every constant XORed with seed here and in the rest of the class fits in 48 bits. The
        // top 16 bits of each derived key therefore equal those of seed, and so does its sign.
        long sourceKey = seed ^ 0x65c116591813L;
        long idKey = seed ^ 0x2d3520366ae6L;
        // The key is split into three parts: the top 16 bits as a char, bits 32 to 47 as a short
        // and the low 32 bits as an int. For example, 0x0001000200000003L gives char 1, short 2
        // and int 3.
        char idChar = (char) (idKey >>> 48);
        short idShort = (short) (idKey << 16 >>> 48);
        int idInt = (int) (idKey << 32 >>> 32);
        long serviceKey = seed ^ 0x6943698980d6L;
        long registerKey = seed ^ 0xb7c01324224L;
        char registerChar = (char) (registerKey >>> 48);
        short registerShort = (short) (registerKey << 16 >>> 48);
        int registerInt = (int) (registerKey << 32 >>> 32);
        try {
            // The source must be fetched first, because the id call below takes it as an argument.
            Object[] sourceArgs = ArgPacker.pack(sourceKey);
            // resolveMethod receives the numeric id together with seed, and the returned Method is
            // invoked on info with the packed key.
            Method sourceMethod = ArgPacker.resolveMethod(-8254069362569314985L, seed);
            Object source;
            try {
                source = sourceMethod.invoke(info, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The argument order is char part, source, short part, int part. It has to match the
            // parameter list of the resolved static method.
            Object[] idArgs = ArgPacker.pack(idChar, source, idShort, idInt);
            Method idMethod = ArgPacker.resolveMethod(-8278347894210549079L, seed);
            int id;
            try {
                id = (Integer) idMethod.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Assigning a final field inside the try compiles because the catch always ends by
            // throwing. Either both fields are set, or construction fails.
            ticketId = id;
            Object[] serviceArgs = ArgPacker.pack(serviceKey);
            Method serviceMethod = ArgPacker.resolveMethod(-8207198786551087768L, seed);
            Mapper service;
            try {
                service = (Mapper) serviceMethod.invoke(info, serviceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ticketService = service;
            // The registration runs after both fields are set. A failure here still aborts
            // construction through the catch below.
            Object[] registerArgs = ArgPacker.pack(registerChar, (String) ProductInfo.getInstance().getValue(),
                    registerShort, registerInt);
            Method registerMethod = ArgPacker.resolveMethod(-8609718635756122028L, seed);
            try {
                registerMethod.invoke(null, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unwrapped through sneakyThrow. Callers
            // therefore see the original exception type even though the constructor declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected String getSessionKey(char charPart, short shortPart, int intPart) {
        try {
            // Rebuilds the long from its parts. Shifting the short up by 48 and back down by 16
            // drops its sign extension and puts it in bits 32 to 47, and the int is zero-extended
            // by its shift pair. The parts 1, 2 and 3 rebuild 0x0001000200000003L.
            long key = (long) charPart << 48 | (long) shortPart << 48 >>> 16 | (long) intPart << 32 >>> 32;
            // Unlike the seed-based methods, the rebuilt key itself is passed to resolveMethod,
            // and a derived key is the only argument to the static call whose String result is
            // returned.
            Object[] args = ArgPacker.pack(key ^ 0x2048e40ff7d1L);
            Method method = ArgPacker.resolveMethod(9017780054213094850L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the first non-null formatted id from up to three sources: an id read from this, a
     * static fallback, and an id asked of an object held in a field. With the runtime flag on, the
     * first formatted result is returned even when it is null.
     */
    public String getLicenseId(long seed) {
        try {
            long formatKey = seed ^ 0x71e52d588b6fL;
            char formatChar = (char) (formatKey >>> 48);
            short formatShort = (short) (formatKey << 16 >>> 48);
            int formatInt = (int) (formatKey << 32 >>> 32);
            long fallbackKey = seed ^ 0x6426c5f2fed3L;
            long agentKey = seed ^ 0x4f70736876b7L;
            boolean useAgent = RuntimeFlags.isEnabled();
            Object[] rawIdArgs = ArgPacker.pack();
            Method rawIdMethod = ArgPacker.resolveMethod(1886530277948887255L, seed);
            Object rawId;
            try {
                // The raw id comes from a no-argument call on this. It is always passed through
                // the format call, with the split key parts on either side of it in the argument
                // array.
                rawId = rawIdMethod.invoke(this, rawIdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] formatArgs = ArgPacker.pack(formatChar, formatShort, rawId, formatInt);
            Method formatMethod = ArgPacker.resolveMethod(2305498722566187787L, seed);
            String id;
            try {
                id = (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With a non-negative seed and the flag off, a non-null id is returned at once, and a
            // null one is replaced by the static fallback. With a negative seed the fallback is
            // skipped, and a null id goes straight to the field-based lookup.
            if (seed >= 0L && !useAgent) {
                if (id != null) {
                    return id;
                }
                Object[] fallbackArgs = ArgPacker.pack(fallbackKey);
                Method fallbackMethod = ArgPacker.resolveMethod(1806116446901763024L, seed);
                try {
                    id = (String) fallbackMethod.invoke(null, fallbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With the flag on, the format result is final, including null.
            if (useAgent) {
                return id;
            }
            if (id != null) {
                return id;
            }
            // The last resort reads an object from a field of this, asks it for an id with
            // agentKey, and formats that id with the same format call used at the start.
            Object agent = ArgPacker.resolveField(2304387098204252170L, seed).get(this);
            Object[] agentArgs = ArgPacker.pack(agentKey);
            Method agentMethod = ArgPacker.resolveMethod(2303906799409991614L, seed);
            Object agentId;
            try {
                agentId = agentMethod.invoke(agent, agentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] agentFormatArgs = ArgPacker.pack(formatChar, formatShort, agentId, formatInt);
            Method agentFormatMethod = ArgPacker.resolveMethod(2305498722566187787L, seed);
            try {
                return (String) agentFormatMethod.invoke(null, agentFormatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void refreshTicket(long seed) {
        try {
            long validKey = seed ^ 0x75a494c83482L;
            char validChar = (char) (validKey >>> 48);
            short validShort = (short) (validKey << 16 >>> 48);
            int validInt = (int) (validKey << 32 >>> 32);
            long stateKey = seed ^ 0x5587b5e3f6fL;
            char stateChar = (char) (stateKey >>> 48);
            short stateShort = (short) (stateKey << 16 >>> 48);
            int stateInt = (int) (stateKey << 32 >>> 32);
            long prolongKey = seed ^ 0x41f1c723af8eL;
            long storeKey = seed ^ 0x26e41c2bca6L;
            // Read once, so every branch below sees the same flag value for the whole refresh.
            int flag = RuntimeFlags.isEnabled() ? 1 : 0;
            // The ticket lookup takes two static steps: a source object first, then a lookup that
            // takes that source and a derived key.
            Object[] sourceArgs = ArgPacker.pack(seed ^ 0x7a96e85e62aaL);
            Method sourceMethod = ArgPacker.resolveMethod(-8833384166130358359L, seed);
            Object source;
            try {
                source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] ticketArgs = ArgPacker.pack(seed ^ 0x31e95a8f9aaaL, source);
            Method ticketMethod = ArgPacker.resolveMethod(-8894575706787099904L, seed);
            Ticket ticket;
            try {
                ticket = (Ticket) ticketMethod.invoke(null, ticketArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With the flag off, a missing ticket is looked for again, on an object held in a
            // field of this.
            if (flag == 0 && ticket == null) {
                Object holder = ArgPacker.resolveField(-8970100171721821069L, seed).get(this);
                Object[] holderArgs = ArgPacker.pack(seed ^ 0x51c05ec4eaceL);
                Method holderMethod = ArgPacker.resolveMethod(-8971168571495541817L, seed);
                try {
                    ticket = (Ticket) holderMethod.invoke(holder, holderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // If neither lookup found a ticket, the refresh ends without any store call.
            if (ticket == null) {
                return;
            }
            Object[] checkArgs = ArgPacker.pack(seed ^ 0x78340756fd23L);
            Method checkMethod = ArgPacker.resolveMethod(-8774932873716144569L, seed);
            boolean shouldCheck;
            try {
                // A static call decides whether the ticket goes through validation and
                // prolongation at all. A false result skips straight to the store at the end.
                shouldCheck = (Boolean) checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (shouldCheck) {
                try {
                    boolean valid = false;
                    // Validation runs only for a non-positive seed or with the flag off; otherwise
                    // valid stays false and the ticket is prolonged. A positive seed validates on
                    // an object read from a field and passes validChar. A non-positive seed
                    // validates on this and passes the flag value, 0 or 1, as the char.
                    if (seed <= 0L || flag == 0) {
                        Object target = this;
                        int selector = flag;
                        if (seed > 0L) {
                            target = ArgPacker.resolveField(-8770291066316996331L, seed).get(target);
                            selector = validChar;
                        }
                        Object[] validArgs = ArgPacker.pack((char) selector, validShort, validInt);
                        Method validMethod = ArgPacker.resolveMethod(-8778745272462661122L, seed);
                        try {
                            valid = (Boolean) validMethod.invoke(target, validArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Ticket prolonged;
                    // A valid ticket is stored as it is. Otherwise its state is read and passed to
                    // the prolong call on this, and the ticket that call returns is stored
                    // instead.
                    if (valid) {
                        prolonged = ticket;
                    } else {
                        Object[] stateArgs = ArgPacker.pack(stateChar, stateShort, stateInt);
                        Method stateMethod = ArgPacker.resolveMethod(-8768057521471435441L, seed);
                        Object state;
                        try {
                            state = stateMethod.invoke(ticket, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The prolong call takes the ticket state, a derived key and a null third
                        // argument, in that order.
                        Object[] prolongArgs = ArgPacker.pack(state, prolongKey, null);
                        Method prolongMethod = ArgPacker.resolveMethod(-8767129049499297996L, seed);
                        try {
                            prolonged = (Ticket) prolongMethod.invoke(this, prolongArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] storeArgs = ArgPacker.pack(prolonged, storeKey);
                    Method storeMethod = ArgPacker.resolveMethod(-8789171202373965206L, seed);
                    try {
                        storeMethod.invoke(this, storeArgs);
                        // Returning here skips the store after the block, so on this path only the
                        // validated or prolonged ticket is stored.
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (SessionException sessionError) {
                    Object[] storeArgs = ArgPacker.pack(ticket, storeKey);
                    Method storeMethod = ArgPacker.resolveMethod(-8789171202373965206L, seed);
                    try {
                        storeMethod.invoke(this, storeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (seed < 0L || flag == 0) {
                        return;
                    }
                }
            }
            // Reached when the check said no, or after a SessionException with a non-negative seed
            // and the flag on.
            Object[] storeArgs = ArgPacker.pack(ticket, storeKey);
            Method storeMethod = ArgPacker.resolveMethod(-8789171202373965206L, seed);
            try {
                storeMethod.invoke(this, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void checkTicket(long seed) {
        try {
            long nameKey = seed ^ 0x5431e775b984L;
            char nameChar = (char) (nameKey >>> 48);
            short nameShort = (short) (nameKey << 16 >>> 48);
            int nameInt = (int) (nameKey << 32 >>> 32);
            long resetKey = seed ^ 0x2125ed211d56L;
            char resetChar = (char) (resetKey >>> 48);
            short resetShort = (short) (resetKey << 16 >>> 48);
            int resetInt = (int) (resetKey << 32 >>> 32);
            // Unlike the other methods, this one takes its flag from RuntimeFlags.isActive rather
            // than isEnabled.
            int flag = RuntimeFlags.isActive() ? 1 : 0;
            Object[] ticketArgs = ArgPacker.pack();
            Method ticketMethod = ArgPacker.resolveMethod(52920127392221765L, seed);
            Ticket ticket;
            try {
                // The current ticket comes from a no-argument call on this and may be null.
                ticket = (Ticket) ticketMethod.invoke(this, ticketArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String ticketName = null;
            String ticketData = null;
            // When the block is left early, name and data both stay null. That happens only for a
            // non-negative seed with the flag on and no ticket.
            read: {
                int selector = flag;
                // For a non-negative seed the name call gets nameChar as its char part. For a
                // negative seed it gets the flag value instead.
                if (seed >= 0L) {
                    if (selector != 0 && ticket == null) {
                        break read;
                    }
                    selector = nameChar;
                }
                Object[] nameArgs = ArgPacker.pack((char) selector, nameShort, nameInt);
                Method nameMethod = ArgPacker.resolveMethod(52577865206287268L, seed);
                try {
                    ticketName = (String) nameMethod.invoke(ticket, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] dataArgs = ArgPacker.pack(seed ^ 0x3e579752b884L);
                Method dataMethod = ArgPacker.resolveMethod(52565186751778287L, seed);
                try {
                    ticketData = (String) dataMethod.invoke(ticket, dataArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Runs whether or not the block read anything, so it may receive two nulls.
            Object[] updateArgs = ArgPacker.pack(seed ^ 0x7b048de4a716L, ticketName, ticketData);
            Method updateMethod = ArgPacker.resolveMethod(390755496432406404L, seed);
            try {
                updateMethod.invoke(this, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Reset comes before clear, and both run on this. Clear receives null as its first
            // argument and a derived key as its second.
            Object[] resetArgs = ArgPacker.pack(resetChar, resetShort, resetInt);
            Method resetMethod = ArgPacker.resolveMethod(46312769804289407L, seed);
            try {
                resetMethod.invoke(this, resetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] clearArgs = ArgPacker.pack(null, seed ^ 0x5307dde93a4dL);
            Method clearMethod = ArgPacker.resolveMethod(66927489011920001L, seed);
            try {
                clearMethod.invoke(this, clearArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With the flag on, a missing name ends the method here, before any listener is told.
            // When a name is present, an extra call is made on an object held in a field.
            if (flag != 0) {
                if (ticketName == null) {
                    return;
                }
                Object holder = ArgPacker.resolveField(389732904415146648L, seed).get(this);
                Object[] holderArgs = ArgPacker.pack(seed ^ 0x149894cb926aL);
                Method holderMethod = ArgPacker.resolveMethod(285640829438880141L, seed);
                try {
                    holderMethod.invoke(holder, holderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Listeners are told last. They receive the name read above, which can be null when
            // the flag is off.
            Object listeners = ArgPacker.resolveField(45875835844904958L, seed).get(this);
            Object[] publisherArgs = ArgPacker.pack(seed ^ 0x66e270eaad04L);
            Method publisherMethod = ArgPacker.resolveMethod(64295050788377974L, seed);
            Object publisher;
            try {
                publisher = publisherMethod.invoke(listeners, publisherArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] notifyArgs = ArgPacker.pack(seed ^ 0x4546919fe42aL, ticketName);
            Method notifyMethod = ArgPacker.resolveMethod(390922459151686222L, seed);
            try {
                notifyMethod.invoke(publisher, notifyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void addListener(long seed, TicketListener listener) throws AsyncException {
        try {
            long key = seed ^ 0x33f5e35e1ea1L;
            Object target = ArgPacker.resolveField(-4449970717050473010L, seed).get(this);
            Object[] args = ArgPacker.pack(listener, key);
            Method method = ArgPacker.resolveMethod(-4278265000934749093L, seed);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    protected TicketState requestFloatingTicket(char charPart, short shortPart, int intPart, Ticket ticket) {
        try {
            // Rebuilt exactly as in getSessionKey; every key derived below comes from this value.
            long key = (long) charPart << 48 | (long) shortPart << 48 >>> 16 | (long) intPart << 32 >>> 32;
            long nameKey = key ^ 0x17bd56f925d1L;
            char nameChar = (char) (nameKey >>> 48);
            short nameShort = (short) (nameKey << 16 >>> 48);
            int nameInt = (int) (nameKey << 32 >>> 32);
            long requestKey = key ^ 0x6b3fc6e5c415L;
            char requestChar = (char) (requestKey >>> 48);
            short requestShort = (short) (requestKey << 16 >>> 48);
            int requestInt = (int) (requestKey << 32 >>> 32);
            long prolongKey = key ^ 0x735833f258ccL;
            long errorKey = key ^ 0x7b3b9d1f3fbbL;
            long notifyKey = key ^ 0x1133f4e78a7eL;
            char notifyChar = (char) (notifyKey >>> 48);
            short notifyShort = (short) (notifyKey << 16 >>> 48);
            int notifyInt = (int) (notifyKey << 32 >>> 32);
            long updateKey = key ^ 0x2576b8a4d3b5L;
            char updateChar = (char) (updateKey >>> 48);
            short updateShort = (short) (updateKey << 16 >>> 48);
            int updateInt = (int) (updateKey << 32 >>> 32);
            boolean flag = RuntimeFlags.isEnabled();
            Object[] nameArgs = ArgPacker.pack(nameChar, nameShort, nameInt);
            Method nameMethod = ArgPacker.resolveMethod(-7138336498173618191L, key);
            String ticketName;
            try {
                // The ticket name is read first, because validation, the request object, the
                // prolong call and the failure log all use it.
                ticketName = (String) nameMethod.invoke(ticket, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            TicketState result;
            int reportCode;
            boolean reportEnabled;
            try {
                // The name is validated before the active check. An exception here is handled by
                // the catch clauses below like any other failure.
                Object[] validateArgs = ArgPacker.pack(ticketName, key ^ 0x236502d1f94L);
                Method validateMethod = ArgPacker.resolveMethod(-7137582917989394968L, key);
                try {
                    validateMethod.invoke(null, validateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] activeArgs = ArgPacker.pack(key ^ 0x3b0cd8be2194L);
                Method activeMethod = ArgPacker.resolveMethod(-7167450611133400694L, key);
                boolean active;
                try {
                    active = (Boolean) activeMethod.invoke(ticket, activeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // An inactive ticket is never sent to the server. Its state comes from a static
                // field, and reportCode 1 marks this branch.
                if (!active) {
                    result = (TicketState) ArgPacker.resolveField(-6928811626383049593L, key).get(null);
                    reportEnabled = shortPart >= 0;
                    reportCode = 1;
                } else {
                    Object[] checkArgs = ArgPacker.pack();
                    Method checkMethod = ArgPacker.resolveMethod(-7404897031995471323L, key);
                    ResponseCheck responseCheck;
                    try {
                        // The response check is obtained once and used twice: by the prolong
                        // request and by the retry test below.
                        responseCheck = (ResponseCheck) checkMethod.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The request carries this client, the ticket, its name and derived key parts.
                    // Its boolean field is read later to decide on a retry.
                    TicketRequest request = new TicketRequest(this, requestChar, ticketName, ticket, requestShort, requestInt);
                    Object service = ArgPacker.resolveField(-7136032392912577621L, key).get(this);
                    Object[] executorArgs = ArgPacker.pack(key ^ 0x256ec1663151L);
                    Method executorMethod = ArgPacker.resolveMethod(-7155886042786952925L, key);
                    Object executor;
                    try {
                        // The executor is obtained from the service field with a derived key
                        // before each request.
                        executor = executorMethod.invoke(service, executorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] prolongArgs = ArgPacker.pack(ticketName, request, prolongKey, responseCheck);
                    Method prolongMethod = ArgPacker.resolveMethod(-7404813502740701285L, key);
                    Object prolongResult;
                    try {
                        // Prolongs through the executor with the name, the request, a derived key
                        // and the check. The result is then treated as a ProlongTicketResponse.
                        prolongResult = prolongMethod.invoke(executor, prolongArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ProlongTicketResponse response = (ProlongTicketResponse) prolongResult;
                    resolved: {
                        Object message = response;
                        // All response-code handling sits under a positive shortPart, which is
                        // bits 32 to 47 of the key.
                        if (shortPart > 0) {
                            // With the flag off and a response code other than the one held in a
                            // static field, the request's boolean field decides whether to ask the
                            // check again. The check receives the response and a null error.
                            if (!flag && response.getResponseCode()
                                    != (ResponseCode) ArgPacker.resolveField(-7186029444501962465L, key).get(null)) {
                                boolean retry = ArgPacker.resolveField(-7404709349409078870L, key).getBoolean(request);
                                if (retry) {
                                    Object[] retryArgs = ArgPacker.pack(response, null);
                                    Method retryMethod = ArgPacker.resolveMethod(-7173267279044987046L, key);
                                    try {
                                        retry = (Boolean) retryMethod.invoke(responseCheck, retryArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                // A confirmed retry yields the same state that an unexpected
                                // failure yields below, with reportCode 2.
                                if (retry) {
                                    result = (TicketState) ArgPacker.resolveField(-6930979430690935402L, key).get(null);
                                    reportEnabled = charPart >= '\0';
                                    reportCode = 2;
                                    break resolved;
                                }
                                // Without a retry, one particular response code maps to the retry
                                // state and any other code maps to the inactive state. reportCode
                                // 3 marks both outcomes.
                                Object responseCode = response.getResponseCode();
                                if (responseCode == (ResponseCode) ArgPacker.resolveField(-6927388207746204273L, key).get(null)) {
                                    result = (TicketState) ArgPacker.resolveField(-6930979430690935402L, key).get(null);
                                } else {
                                    result = (TicketState) ArgPacker.resolveField(-6928811626383049593L, key).get(null);
                                }
                                reportEnabled = shortPart >= 0;
                                reportCode = 3;
                                break resolved;
                            }
                            // Reached with the flag on, or when the response code matched; the
                            // message is then read from the response.
                            Object[] messageArgs = ArgPacker.pack();
                            Method messageMethod = ArgPacker.resolveMethod(-7160624624121092746L, key);
                            try {
                                message = messageMethod.invoke(response, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        String rawMessage = (String) message;
                        Object[] errorArgs = ArgPacker.pack(response, errorKey);
                        Method errorMethod = ArgPacker.resolveMethod(-7160569144199111918L, key);
                        String error;
                        try {
                            // A static call derives the error text from the response and a derived
                            // key. The text becomes the first argument of the notification.
                            error = (String) errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String text = rawMessage;
                        // With the flag off, a null message becomes an empty string before it is
                        // shown.
                        if (!flag) {
                            text = text == null ? "" : rawMessage;
                        }
                        // The notification is given a single option, read from a static field.
                        ResponseOption[] options = {(ResponseOption) ArgPacker.resolveField(-6918483434272337396L, key).get(null)};
                        Object[] notifyArgs = ArgPacker.pack(error, notifyChar, notifyShort, text, notifyInt, options);
                        Method notifyMethod = ArgPacker.resolveMethod(-7160667597780286582L, key);
                        try {
                            notifyMethod.invoke(null, notifyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] expiryArgs = ArgPacker.pack();
                        Method expiryMethod = ArgPacker.resolveMethod(-7404639171386883154L, key);
                        Object expiry;
                        try {
                            // The ticket's expiry is updated from the response before the
                            // listeners are told, so the publish call already carries the new
                            // value.
                            expiry = expiryMethod.invoke(response, expiryArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] updateArgs = ArgPacker.pack(updateChar, updateShort, expiry, updateInt);
                        Method updateMethod = ArgPacker.resolveMethod(-7404576033036995748L, key);
                        try {
                            updateMethod.invoke(ticket, updateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The publisher is obtained from the listener field, and the ticket itself
                        // is passed to it.
                        Object listeners = ArgPacker.resolveField(-7136116192093835834L, key).get(this);
                        Object[] publisherArgs = ArgPacker.pack();
                        Method publisherMethod = ArgPacker.resolveMethod(-7137819980974832829L, key);
                        Object publisher;
                        try {
                            publisher = publisherMethod.invoke(listeners, publisherArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] publishArgs = ArgPacker.pack(ticket);
                        Method publishMethod = ArgPacker.resolveMethod(-7137734523617639383L, key);
                        try {
                            publishMethod.invoke(publisher, publishArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The success state, marked by reportCode 4.
                        result = (TicketState) ArgPacker.resolveField(-6930912677589985381L, key).get(null);
                        reportEnabled = shortPart >= 0;
                        reportCode = 4;
                    }
                }
            } catch (CryptoException | ConnectionException connectionError) {
                TicketState fallback = (TicketState) ArgPacker.resolveField(-6930865510753010322L, key).get(null);
                if (intPart >= 0 && fallback == null) {
                    Object[] reportArgs = ArgPacker.pack(5);
                    Method reportMethod = ArgPacker.resolveMethod(-7404940613395399723L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return fallback;
            } catch (Throwable failure) {
                StringBuilder builder = new StringBuilder();
                // The log line is built from decoded pieces around the ticket description, the
                // ticket name, the exception class name and, when present, the exception message.
                StringBuilder prefix = builder.append(decodeString(1343598570 - (char) -19900,
                        -1343467500 + -(char) -3638, (int) key));
                Object[] descriptionArgs = ArgPacker.pack(key ^ 0x7ddb26de24d1L);
                Method descriptionMethod = ArgPacker.resolveMethod(-7138209468354342470L, key);
                String description;
                try {
                    description = (String) descriptionMethod.invoke(ticket, descriptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                prefix.append(description)
                        .append(decodeString(1343598570 - (char) -19901, -1343598570 - -(char) -14528, (int) key))
                        .append(ticketName)
                        .append(decodeString(1343598570 - (char) -19898, 1343598570 - (char) -1281, (int) key));
                builder.append(failure.getClass().getName());
                String message = failure.getMessage();
                // Logging happens only for a non-negative shortPart with the flag off. With a
                // non-negative intPart as well, a non-null message is appended and the logger
                // comes from a static field.
                if (shortPart >= 0 && !flag) {
                    Object logger = message;
                    if (intPart >= 0) {
                        if (message != null) {
                            builder.append(decodeString(1343598570 - (char) -19899, 1343598570 - (char) -17353,
                                    (int) key)).append(message);
                        }
                        logger = ArgPacker.resolveField(-7138978485222653819L, key).get(null);
                    }
                    ((Logger) logger).info(builder.toString());
                }
                TicketState fallback = (TicketState) ArgPacker.resolveField(-6930979430690935402L, key).get(null);
                if (shortPart >= 0 && fallback == null) {
                    Object[] reportArgs = ArgPacker.pack(6);
                    Method reportMethod = ArgPacker.resolveMethod(-7404940613395399723L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return fallback;
            }
            // Only the normal branches reach this point, because the catch clauses return. A null
            // state is reported with its branch code before it is returned.
            if (reportEnabled && result == null) {
                Object[] reportArgs = ArgPacker.pack(reportCode);
                Method reportMethod = ArgPacker.resolveMethod(-7404940613395399723L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected boolean releaseTicket(long seed, String serverUrl, String ticketKey) {
        try {
            long releaseKey = seed ^ 0x4bd00f9a638fL;
            boolean flag = RuntimeFlags.isEnabled();
            Object value = serverUrl;
            // With the flag off, three guards return false before any network call: a null
            // serverUrl, a null ticketKey with a positive seed, and an empty ticketKey.
            if (!flag) {
                if (value == null) {
                    return false;
                }
                value = ticketKey;
            }
            if (seed > 0L && !flag) {
                if (value == null) {
                    return false;
                }
                value = ticketKey;
            }
            if (!flag && ((String) value).isEmpty()) {
                return false;
            }
            try {
                if (!flag) {
                    // The executor comes from the service field with a derived key, the same way
                    // as in the other request methods.
                    Object service = ArgPacker.resolveField(-6362318738721873688L, seed).get(this);
                    Object[] executorArgs = ArgPacker.pack(seed ^ 0x1de6fd0e0a12L);
                    Method executorMethod = ArgPacker.resolveMethod(-6344983608277978528L, seed);
                    Object executor;
                    try {
                        executor = executorMethod.invoke(service, executorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The call uses its own constant seed instead of the method's seed, so the
                    // keys it derives are the same on every call. It looks up the product on this
                    // and performs the release with the url, a key, ticketKey, the product and the
                    // map that the executor passes in.
                    TicketCall call = (map, retry) -> {
                        long callSeed = 80162837932090L;
                        Object[] productArgs = ArgPacker.pack(callSeed ^ 0x7a51e403fbe8L);
                        Method productMethod = ArgPacker.resolveMethod(-6214091712038363714L, callSeed);
                        Object product;
                        try {
                            product = productMethod.invoke(this, productArgs);
                        } catch (InvocationTargetException callError) {
                            throw callError.getTargetException();
                        }
                        Object[] releaseArgs = ArgPacker.pack(serverUrl, callSeed ^ 0x1b6ff114f4f7L, ticketKey,
                                product, map);
                        Method releaseMethod = ArgPacker.resolveMethod(-6044556425305142934L, callSeed);
                        try {
                            return (ReleaseTicketResponse) releaseMethod.invoke(null, releaseArgs);
                        } catch (InvocationTargetException callError) {
                            throw callError.getTargetException();
                        }
                    };
                    // A static call turns the literal 1000L into a value that goes to the executor
                    // together with the url, the call and the release key.
                    Object[] timeoutArgs = ArgPacker.pack(1000L);
                    Method timeoutMethod = ArgPacker.resolveMethod(-6739023568773740214L, seed);
                    Object timeout;
                    try {
                        timeout = timeoutMethod.invoke(null, timeoutArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] requestArgs = ArgPacker.pack(serverUrl, call, releaseKey, timeout);
                    Method requestMethod = ArgPacker.resolveMethod(-6737409428406410024L, seed);
                    try {
                        value = requestMethod.invoke(executor, requestArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                ReleaseTicketResponse response = (ReleaseTicketResponse) value;
                // Response codes are compared by identity, as everywhere else in this class.
                return response.getResponseCode()
                        == (ResponseCode) ArgPacker.resolveField(-6411682472020493732L, seed).get(null);
            } catch (Throwable failure) {
                Logger logger = (Logger) ArgPacker.resolveField(-6364016816073868346L, seed).get(null);
                String message = failure.getMessage();
                logger.info(decodeString(1820169090 - (char) -13151, -1820169090 - -(char) -1212, (int) seed) + ticketKey
                        + decodeString(1820169090 - (char) -13150, -1820169090 - -(char) -10609, (int) seed) + serverUrl
                        + decodeString(1820169090 - (char) -13156, 1820169090 - (char) -13678, (int) seed) + message);
                return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true only when the server answers the ping with the expected response code. Any
     * Throwable, including a rejected serverUrl, yields false instead of being thrown.
     */
    public boolean pingServer(long seed, String serverUrl) {
        long validateKey = seed ^ 0x138eaaee9538L;
        long executorKey = seed ^ 0x34d63ba5bbfdL;
        long pingKey = seed ^ 0x62e0c931d260L;
        try {
            // The url is validated by a static call before any executor is obtained.
            Object[] validateArgs = ArgPacker.pack(serverUrl, validateKey);
            Method validateMethod = ArgPacker.resolveMethod(1611769284400979780L, seed);
            try {
                validateMethod.invoke(null, validateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object service = ArgPacker.resolveField(1611068071923962119L, seed).get(this);
            Object[] executorArgs = ArgPacker.pack(executorKey);
            Method executorMethod = ArgPacker.resolveMethod(1593498245953323919L, seed);
            Object executor;
            try {
                executor = executorMethod.invoke(service, executorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Like the release call, this call derives its keys from its own constant seed. It
            // sends the url, the product read from this and the map that the executor supplies.
            TicketCall call = (map, retry) -> {
                long callSeed = 4916221872720L;
                Object[] productArgs = ArgPacker.pack(callSeed ^ 0x36c11cd1d982L);
                Method productMethod = ArgPacker.resolveMethod(-8383081192889303084L, callSeed);
                Object product;
                try {
                    product = productMethod.invoke(this, productArgs);
                } catch (InvocationTargetException callError) {
                    throw callError.getTargetException();
                }
                Object[] pingArgs = ArgPacker.pack(serverUrl, product, map, callSeed ^ 0x63af2217bf60L);
                Method pingMethod = ArgPacker.resolveMethod(-8181107873972547735L, callSeed);
                try {
                    return (PingResponse) pingMethod.invoke(null, pingArgs);
                } catch (InvocationTargetException callError) {
                    throw callError.getTargetException();
                }
            };
            // The second request argument is built from the literal 1000L by a static call, as in
            // releaseTicket.
            Object[] timeoutArgs = ArgPacker.pack(1000L);
            Method timeoutMethod = ArgPacker.resolveMethod(1411039504888379557L, seed);
            Object timeout;
            try {
                timeout = timeoutMethod.invoke(null, timeoutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] requestArgs = ArgPacker.pack(serverUrl, call, pingKey, timeout);
            Method requestMethod = ArgPacker.resolveMethod(1409838764554736951L, seed);
            Object response;
            try {
                response = requestMethod.invoke(executor, requestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A response whose code differs, or a response of another type, which fails the cast,
            // both end as false.
            return ((PingResponse) response).getResponseCode()
                    == (ResponseCode) ArgPacker.resolveField(1651143156495092659L, seed).get(null);
        } catch (Throwable failure) {
            return false;
        }
    }

    /**
     * Asks the server for a new ticket and returns it, or throws one of the declared exceptions. A
     * rejection that asks for authentication leads to exactly one authentication request before
     * the method gives up.
     */
    @Override
    @NotNull
    protected Ticket obtainTicket(long seed, String serverUrl, Consumer consumer)
            throws TicketException, TicketAuthException, TicketServerException, VerificationException {
        try {
            long executorKey = seed ^ 0x64536040465bL;
            long notifyKey = seed ^ 0x500e55c1fd74L;
            char notifyChar = (char) (notifyKey >>> 48);
            short notifyShort = (short) (notifyKey << 16 >>> 48);
            int notifyInt = (int) (notifyKey << 32 >>> 32);
            long primaryKey = seed ^ 0x52b4627c7b30L;
            long secondaryKey = seed ^ 0x23f351a61acdL;
            long tertiaryKey = seed ^ 0x6e7c4b0b067fL;
            long authKey = seed ^ 0x4764ec19c70aL;
            char authChar = (char) (authKey >>> 48);
            short authShort = (short) (authKey << 16 >>> 48);
            int authInt = (int) (authKey << 32 >>> 32);
            long describeKey = seed ^ 0x7ddeac8d0f6aL;
            char describeChar = (char) (describeKey >>> 48);
            short describeShort = (short) (describeKey << 16 >>> 48);
            int describeInt = (int) (describeKey << 32 >>> 32);
            // Read once, so the success test, the rejection analysis and the authentication
            // handling all see the same value.
            boolean flag = RuntimeFlags.isEnabled();
            Ticket ticket;
            obtained: {
                try {
                    // The server url is validated first. A rejection is handled by the catch
                    // clauses below.
                    Object[] validateArgs = ArgPacker.pack(serverUrl, seed ^ 0x430bf10b689eL);
                    Method validateMethod = ArgPacker.resolveMethod(-1443272724007951646L, seed);
                    try {
                        validateMethod.invoke(null, validateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The executor is obtained from the service field with executorKey. The
                    // authentication handler obtains it again the same way.
                    Object service = ArgPacker.resolveField(-1441722091557245791L, seed).get(this);
                    Object[] executorArgs = ArgPacker.pack(executorKey);
                    Method executorMethod = ArgPacker.resolveMethod(-1460451938542518743L, seed);
                    Object executor;
                    try {
                        executor = executorMethod.invoke(service, executorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The call obtains a ticket with the url, the product and a count read from
                    // this, an int field of this, false, a key and the executor's map. It wraps
                    // the response together with whether a map was supplied.
                    Object[] requestArgs = ArgPacker.pack(serverUrl, (TicketCall<ResponseHolder>) (map, retry) -> {
                        long callSeed = 39824762569737L;
                        ObtainTicketResponse obtainResponse;
                        boolean withParams;
                        try {
                            Object[] productArgs = ArgPacker.pack(callSeed ^ 0x1681d5aad7dbL);
                            Method productMethod = ArgPacker.resolveMethod(-8795406571411066483L, callSeed);
                            Object product;
                            try {
                                product = productMethod.invoke(this, productArgs);
                            } catch (InvocationTargetException invokeError) {
                                throw invokeError.getTargetException();
                            }
                            Object[] countArgs = ArgPacker.pack(callSeed ^ 0x4e462003197aL);
                            Method countMethod = ArgPacker.resolveMethod(-9210139293297217590L, callSeed);
                            int count;
                            try {
                                count = (Integer) countMethod.invoke(this, countArgs);
                            } catch (InvocationTargetException invokeError) {
                                throw invokeError.getTargetException();
                            }
                            Object[] obtainArgs = ArgPacker.pack(serverUrl, product, count,
                                    ArgPacker.resolveField(-9210005446377148756L, callSeed).getInt(this), false,
                                    callSeed ^ 0x265f495f3797L, map);
                            Method obtainMethod = ArgPacker.resolveMethod(-9209960644990348597L, callSeed);
                            try {
                                obtainResponse = (ObtainTicketResponse) obtainMethod.invoke(null, obtainArgs);
                                // withParams records whether the executor passed a map. The flag
                                // later reaches TicketAuthException as paramsUsed.
                                withParams = map != null;
                            } catch (InvocationTargetException invokeError) {
                                throw invokeError.getTargetException();
                            }
                        } catch (Throwable callError) {
                            // passThrough returns its argument, so callError is rethrown as the
                            // same object.
                            throw passThrough(callError);
                        }
                        return new ResponseHolder<>(obtainResponse, withParams);
                    }, seed ^ 0x326592d42fc6L, (ResponseCheck<ResponseHolder>) (result, error) -> {
                        try {
                            long checkSeed = 16746563037974L;
                            boolean checkFlag = RuntimeFlags.isEnabled();
                            Object[] checkArgs = ArgPacker.pack();
                            Method checkMethod = ArgPacker.resolveMethod(-1209583695670494161L, checkSeed);
                            ResponseCheck check;
                            try {
                                check = (ResponseCheck) checkMethod.invoke(null, checkArgs);
                            } catch (InvocationTargetException checkError) {
                                throw checkError.getTargetException();
                            }
                            AbstractFloatingResponse floatingResponse;
                            if (!checkFlag && result == null) {
                                floatingResponse = null;
                            } else {
                                Object holderValue = result;
                                if (!checkFlag) {
                                    holderValue = ArgPacker.resolveField(-1556047358824150026L, checkSeed).get(result);
                                }
                                floatingResponse = (AbstractFloatingResponse) holderValue;
                            }
                            Object[] testArgs = ArgPacker.pack(floatingResponse, error);
                            Method testMethod = ArgPacker.resolveMethod(-1551111830545153712L, checkSeed);
                            try {
                                return (Boolean) testMethod.invoke(check, testArgs);
                            } catch (InvocationTargetException checkError) {
                                throw checkError.getTargetException();
                            }
                        } catch (Throwable checkFailure) {
                            throw sneakyThrow(checkFailure);
                        }
                    });
                    Method requestMethod = ArgPacker.resolveMethod(-1281678269129054063L, seed);
                    Object requestResult;
                    try {
                        requestResult = requestMethod.invoke(executor, requestArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ResponseHolder responseHolder = (ResponseHolder) requestResult;
                    ObtainTicketResponse response = (ObtainTicketResponse) ArgPacker.resolveField(-1484013601137620234L,
                            seed).get(responseHolder);
                    // The holder's two fields give back the response and the withParams flag.
                    // Boolean.TRUE.equals reads a null field as false.
                    boolean paramsUsed = Boolean.TRUE.equals(ArgPacker.resolveField(-1484741154498992627L, seed)
                            .get(responseHolder));
                    rejected: {
                        ResponseCode responseCode = response.getResponseCode();
                        ResponseCode expectedCode = (ResponseCode) ArgPacker.resolveField(-1491719010007321067L, seed)
                                .get(null);
                        // Success needs the flag off and the response code equal to the expected
                        // code. The response message is then shown, a ticket is built from the
                        // response's id, duration, properties and signature, the ticket is
                        // published, and it is returned.
                        if (!flag && responseCode == expectedCode) {
                            Object[] messageArgs = ArgPacker.pack();
                            Method messageMethod = ArgPacker.resolveMethod(-1465331333634026884L, seed);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(response, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] errorArgs = ArgPacker.pack(response, seed ^ 0x3a063c3948b1L);
                            Method errorMethod = ArgPacker.resolveMethod(-1465132845230593000L, seed);
                            String error;
                            try {
                                error = (String) errorMethod.invoke(null, errorArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            String text = message;
                            if (!flag) {
                                // With the flag off, a null message becomes an empty string before
                                // the notification, as in requestFloatingTicket.
                                text = text == null ? "" : message;
                            }
                            ResponseOption[] options = {(ResponseOption) ArgPacker.resolveField(-1659898871873821434L,
                                    seed).get(null)};
                            Object[] notifyArgs = ArgPacker.pack(error, notifyChar, notifyShort, text, notifyInt,
                                    options);
                            Method notifyMethod = ArgPacker.resolveMethod(-1465231187175902080L, seed);
                            try {
                                notifyMethod.invoke(null, notifyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] idArgs = ArgPacker.pack();
                            Method idMethod = ArgPacker.resolveMethod(-1282132504538173853L, seed);
                            Object id;
                            try {
                                id = idMethod.invoke(response, idArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] durationArgs = ArgPacker.pack();
                            Method durationMethod = ArgPacker.resolveMethod(-1282206190399632581L, seed);
                            long duration;
                            try {
                                duration = (Long) durationMethod.invoke(response, durationArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] propertiesArgs = ArgPacker.pack();
                            Method propertiesMethod = ArgPacker.resolveMethod(-1281504054812560220L, seed);
                            Object properties;
                            try {
                                properties = propertiesMethod.invoke(response, propertiesArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] signatureArgs = ArgPacker.pack();
                            Method signatureMethod = ArgPacker.resolveMethod(-1281993426751328642L, seed);
                            Object signature;
                            try {
                                signature = signatureMethod.invoke(response, signatureArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The ticket is created by a call on this, with a derived key first,
                            // then the url and the four values read from the response.
                            Object[] createArgs = ArgPacker.pack(seed ^ 0x4ffc07ad791bL, serverUrl, id, duration,
                                    properties, signature);
                            Method createMethod = ArgPacker.resolveMethod(-1443378782327281818L, seed);
                            try {
                                ticket = (Ticket) createMethod.invoke(this, createArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // New tickets are published through the listener field before the
                            // method returns, so listeners hear about the ticket before the caller
                            // gets it.
                            Object listeners = ArgPacker.resolveField(-1441946705536542004L, seed).get(this);
                            Object[] publisherArgs = ArgPacker.pack();
                            Method publisherMethod = ArgPacker.resolveMethod(-1442524388386065335L, seed);
                            Object publisher;
                            try {
                                publisher = publisherMethod.invoke(listeners, publisherArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] publishArgs = ArgPacker.pack(ticket);
                            Method publishMethod = ArgPacker.resolveMethod(-1442298151634668765L, seed);
                            try {
                                publishMethod.invoke(publisher, publishArgs);
                                // Leaves the labelled block with ticket assigned; every other path
                                // through the block throws.
                                break obtained;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // For a response that did not succeed, with a non-negative seed or the
                        // flag on, a code other than a second expected code ends in a plain
                        // TicketException. A match reads the details string from the response.
                        Object details = response;
                        if (flag || seed >= 0L) {
                            if (!flag) {
                                responseCode = response.getResponseCode();
                                expectedCode = (ResponseCode) ArgPacker.resolveField(-1464506089814416909L, seed).get(null);
                            }
                            if (responseCode != expectedCode) {
                                break rejected;
                            }
                            Object[] detailsArgs = ArgPacker.pack();
                            Method detailsMethod = ArgPacker.resolveMethod(-1282118191964855236L, seed);
                            try {
                                details = detailsMethod.invoke(response, detailsArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        String primaryDetail = (String) details;
                        Object[] extraArgs = ArgPacker.pack();
                        Method extraMethod = ArgPacker.resolveMethod(-1281881570891710586L, seed);
                        String extraDetail;
                        try {
                            extraDetail = (String) extraMethod.invoke(response, extraArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] secondaryArgs = ArgPacker.pack();
                        Method secondaryMethod = ArgPacker.resolveMethod(-1281932752735619435L, seed);
                        String secondaryDetail;
                        try {
                            secondaryDetail = (String) secondaryMethod.invoke(response, secondaryArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // With a positive seed and the flag off, a TicketAuthException is thrown
                        // only when the details, extra and secondary strings are all non-null. Any
                        // null among them gives a plain TicketException with the response message.
                        String required = primaryDetail;
                        if (seed >= 0L && !flag) {
                            if (required == null) {
                                break rejected;
                            }
                            required = extraDetail;
                        }
                        if (seed != 0L && !flag) {
                            if (required == null) {
                                break rejected;
                            }
                            required = secondaryDetail;
                        }
                        if (required != null) {
                            // The argument order is message, primary, secondary, extra,
                            // paramsUsed. The handler below reads these back through reflective
                            // getters.
                            throw new TicketAuthException(response.getMessage(), primaryDetail, secondaryDetail,
                                    extraDetail, paramsUsed);
                        }
                    }
                    throw new TicketException(response.getMessage());
                } catch (TicketException ticketError) {
                    throw new TicketException(ticketError.getMessage());
                } catch (TicketAuthException authError) {
                    Object service = ArgPacker.resolveField(-1441722091557245791L, seed).get(this);
                    Object[] executorArgs = ArgPacker.pack(executorKey);
                    Method executorMethod = ArgPacker.resolveMethod(-1460451938542518743L, seed);
                    Object executor;
                    try {
                        executor = executorMethod.invoke(service, executorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] primaryArgs = ArgPacker.pack(primaryKey);
                    Method primaryMethod = ArgPacker.resolveMethod(-1447974568894588224L, seed);
                    Object primary;
                    try {
                        primary = primaryMethod.invoke(authError, primaryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] secondaryArgs = ArgPacker.pack(secondaryKey);
                    Method secondaryMethod = ArgPacker.resolveMethod(-1282869090737774417L, seed);
                    Object secondary;
                    try {
                        secondary = secondaryMethod.invoke(authError, secondaryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] tertiaryArgs = ArgPacker.pack(tertiaryKey);
                    Method tertiaryMethod = ArgPacker.resolveMethod(-1282893502039172354L, seed);
                    Object tertiary;
                    try {
                        tertiary = tertiaryMethod.invoke(authError, tertiaryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The authentication request also takes a default value from a static field
                    // and a context from a static no-argument call.
                    Object defaults = ArgPacker.resolveField(-1484975390421919535L, seed).get(null);
                    Object[] contextArgs = ArgPacker.pack();
                    Method contextMethod = ArgPacker.resolveMethod(-1649286489822006065L, seed);
                    Object context;
                    try {
                        context = contextMethod.invoke(null, contextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // true and the two nulls are constant arguments. The consumer given to
                    // obtainTicket is used only by this request.
                    Object[] authArgs = ArgPacker.pack(serverUrl, primary, authChar, secondary, tertiary, true, null,
                            null, consumer, authShort, authInt, defaults, context);
                    Method authMethod = ArgPacker.resolveMethod(-1642821928660888952L, seed);
                    RequestResult authResult;
                    try {
                        authResult = (RequestResult) authMethod.invoke(executor, authArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object detailSource = authResult;
                    // With a positive seed and the flag off, a failed result with a non-null
                    // reason becomes a TicketServerException that carries the reason. With a
                    // positive seed the detail is then read from the result.
                    if (seed > 0L) {
                        if (!flag) {
                            Object[] failedArgs = ArgPacker.pack();
                            Method failedMethod = ArgPacker.resolveMethod(-1654537164088243183L, seed);
                            boolean failed;
                            try {
                                failed = (Boolean) failedMethod.invoke(authResult, failedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (failed) {
                                Object[] errorArgs = ArgPacker.pack(seed ^ 0x27b5672d96f5L);
                                Method errorMethod = ArgPacker.resolveMethod(-1641657934562385828L, seed);
                                Object errorInfo;
                                try {
                                    errorInfo = errorMethod.invoke(authResult, errorArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] reasonArgs = ArgPacker.pack();
                                Method reasonMethod = ArgPacker.resolveMethod(-1727833584340565096L, seed);
                                String reason;
                                try {
                                    reason = (String) reasonMethod.invoke(errorInfo, reasonArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (reason != null) {
                                    throw new TicketServerException(reason);
                                }
                            }
                        }
                        Object[] detailArgs = ArgPacker.pack(seed ^ 0x73894f9a5b75L);
                        Method detailMethod = ArgPacker.resolveMethod(-1282713169336148808L, seed);
                        try {
                            detailSource = detailMethod.invoke(authResult, detailArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    String detail = (String) detailSource;
                    // A non-null detail produces a new TicketAuthException for the caller, with
                    // the detail first, then the tertiary and secondary values and paramsUsed. It
                    // is not retried, because an exception thrown here skips the sibling catch
                    // clauses.
                    if (detail != null) {
                        String message = authError.getMessage();
                        Object[] tertiaryValueArgs = ArgPacker.pack(tertiaryKey);
                        Method tertiaryValueMethod = ArgPacker.resolveMethod(-1282893502039172354L, seed);
                        String tertiaryValue;
                        try {
                            tertiaryValue = (String) tertiaryValueMethod.invoke(authError, tertiaryValueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] secondaryValueArgs = ArgPacker.pack(secondaryKey);
                        Method secondaryValueMethod = ArgPacker.resolveMethod(-1282869090737774417L, seed);
                        String secondaryValue;
                        try {
                            secondaryValue = (String) secondaryValueMethod.invoke(authError, secondaryValueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] paramsArgs = ArgPacker.pack(seed ^ 0x67f54787d202L);
                        Method paramsMethod = ArgPacker.resolveMethod(-1447989154832264575L, seed);
                        boolean paramsUsed;
                        try {
                            paramsUsed = (Boolean) paramsMethod.invoke(authError, paramsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw new TicketAuthException(message, detail, tertiaryValue, secondaryValue, paramsUsed);
                    }
                    // Without a detail, the authentication failure is reported as a server error
                    // carrying the original message.
                    throw new TicketServerException(authError.getMessage());
                } catch (ServerErrorException serverError) {
                    Object[] reasonArgs = ArgPacker.pack();
                    Method reasonMethod = ArgPacker.resolveMethod(-1282762646939919163L, seed);
                    String reason;
                    try {
                        // The reason text is read from the exception with a no-argument call and
                        // becomes the message of the server error.
                        reason = (String) reasonMethod.invoke(serverError, reasonArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    throw new TicketServerException(reason);
                } catch (UnsupportedServerException unsupported) {
                    Object service = ArgPacker.resolveField(-1441722091557245791L, seed).get(this);
                    Object[] descriptorArgs = ArgPacker.pack(seed ^ 0x7179334b429cL);
                    Method descriptorMethod = ArgPacker.resolveMethod(-1472089396405106189L, seed);
                    ServerDescriptor descriptor;
                    try {
                        descriptor = (ServerDescriptor) descriptorMethod.invoke(service, descriptorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    decodeString(-248377650 - -31708, 248377650 - (char) -6593, (int) seed);
                    String description;
                    if (!flag && descriptor == null) {
                        description = null;
                    } else {
                        Object listeners = ArgPacker.resolveField(-1441946705536542004L, seed).get(this);
                        Object[] settingsArgs = ArgPacker.pack(seed ^ 0x6d01d05b0e9cL);
                        Method settingsMethod = ArgPacker.resolveMethod(-1485285421977878379L, seed);
                        Object settings;
                        try {
                            settings = settingsMethod.invoke(listeners, settingsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] describeArgs = ArgPacker.pack(describeChar, describeShort, describeInt, settings,
                                ArgPacker.resolveField(-1441946705536542004L, seed).get(this) instanceof LicenseManager);
                        Method describeMethod = ArgPacker.resolveMethod(-1472259719767947811L, seed);
                        try {
                            description = (String) describeMethod.invoke(descriptor, describeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    String text;
                    if (description == null) {
                        text = decodeString(-248377650 - -31709, 248377650 - (char) -12930, (int) seed);
                    } else {
                        // The escape call receives a key, the description with a decoded suffix,
                        // and one more decoded string.
                        Object[] escapeArgs = ArgPacker.pack(seed ^ 0x45c2f35f5e74L,
                                description + decodeString(-248377650 - -31702, 248377650 - (char) -6540, (int) seed),
                                decodeString(-248377650 - -31703, 248377650 - 32669, (int) seed));
                        Method escapeMethod = ArgPacker.resolveMethod(-1282368964697850244L, seed);
                        String escaped;
                        try {
                            escaped = (String) escapeMethod.invoke(null, escapeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        text = decodeString(-248377650 - -31704, -248377650 - -29628, (int) seed) + escaped
                                + decodeString(-248377650 - -31705, -248377650 - -31283, (int) seed);
                    }
                    throw new TicketServerException(text);
                } catch (CryptoException cryptoError) {
                    // The crypto failure's message is kept when present; otherwise the no-argument
                    // VerificationException is used.
                    String message = cryptoError.getMessage();
                    VerificationException verificationError;
                    if (message != null) {
                        verificationError = new VerificationException(message);
                    } else {
                        verificationError = new VerificationException();
                    }
                    throw verificationError;
                } catch (IOException ioError) {
                    // The network-error hint from NetUtils is passed as the second argument of the
                    // server error. For an unknown host the reason is the exception message after
                    // a decoded prefix; otherwise it is the exception's toString.
                    String networkErrorSolutionMessage = NetUtils.INSTANCE.getNetworkErrorSolutionMessage(ioError, false);
                    String reason;
                    if (ioError instanceof UnknownHostException) {
                        String message = ioError.getMessage();
                        reason = decodeString(-248377650 - -31698, 248377650 - (char) -7365, (int) seed) + message;
                    } else {
                        reason = ioError.toString();
                    }
                    // initCause keeps the IOException as the cause. It returns Throwable, which is
                    // why the result is cast back to TicketServerException.
                    throw (TicketServerException) new TicketServerException(decodeString(-248377650 - -31699,
                            -248377650 - -(char) -29661, (int) seed) + serverUrl
                            + decodeString(-248377650 - -31700, 248377650 - (char) -14018, (int) seed) + reason,
                            networkErrorSolutionMessage).initCause(ioError);
                } catch (Throwable failure) {
                    String message = failure.getMessage();
                    throw new TicketServerException(decodeString(-248377650 - -31701, -248377650 - -(char) -26693,
                            (int) seed) + serverUrl
                            + decodeString(-248377650 - -31713, -248377650 - -30187, (int) seed) + message,
                            failure.getClass().getName());
                }
            }
            // Reached only through the success break, so ticket is assigned. A null ticket with a
            // positive seed is reported with code 7 before it is returned.
            if (seed > 0L && ticket == null) {
                Object[] reportArgs = ArgPacker.pack(7);
                Method reportMethod = ArgPacker.resolveMethod(-1281805693320278817L, seed);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return ticket;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the check used for floating responses. With the flag off it rejects a null response
     * and one whose code equals a given static code, and it accepts only when three strings read
     * from the response are all non-null. With the flag on it accepts when the first string is
     * non-null.
     */
    private static <R extends AbstractFloatingResponse> ResponseCheck<R> createResponseCheck() {
        return (response, error) -> {
            try {
                // A constant key, so every check built here resolves the same members no matter
                // which caller created it.
                long key = 122432391776355L;
                boolean flag = RuntimeFlags.isEnabled();
                AbstractFloatingResponse current = response;
                if (!flag) {
                    if (current == null) {
                        return false;
                    }
                    // Response codes are compared by identity with the value of a static field, as
                    // elsewhere in this class.
                    if (current.getResponseCode()
                            == (ResponseCode) ArgPacker.resolveField(-8558722470648310688L, key).get(null)) {
                        return false;
                    }
                    current = response;
                }
                Object[] valueArgs = ArgPacker.pack();
                Method valueMethod = ArgPacker.resolveMethod(-8340641801248176567L, key);
                String value;
                try {
                    value = (String) valueMethod.invoke(current, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With the flag off each string must be non-null before the next is read, so the
                // first null ends the check with false.
                if (!flag) {
                    if (value == null) {
                        return false;
                    }
                    Object[] nextArgs = ArgPacker.pack();
                    Method nextMethod = ArgPacker.resolveMethod(-8340453530231153165L, key);
                    try {
                        value = (String) nextMethod.invoke(response, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (value == null) {
                        return false;
                    }
                    Object[] lastArgs = ArgPacker.pack();
                    Method lastMethod = ArgPacker.resolveMethod(-8340456773797587744L, key);
                    try {
                        value = (String) lastMethod.invoke(response, lastArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value != null;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        };
    }

    /**
     * Never returns normally: it always throws. Indexes 1 to 7 give an IllegalStateException and
     * any other index gives an IllegalArgumentException, each with a message formatted from
     * decoded strings.
     */
    private static void formatError(int index) {
        long key = 39118822369028L;
        boolean flag = RuntimeFlags.isEnabled();
        String format;
        // Indexes 1 to 7 share one format string and every other index uses a second one.
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                format = decodeString(260173950 + (char) -26831, 260173950 + (char) -25690, (int) key);
                break;
            default:
                format = decodeString(260173950 + (char) -26832, -260173950 + -(char) -19932, (int) key);
                break;
        }
        int size;
        // With the flag off, the argument array has two slots for indexes 1 to 7 and three for any
        // other index. With the flag on its size is the index itself.
        if (flag) {
            size = index;
        } else {
            switch (index) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] formatArgs = new Object[size];
        // The first argument is set only with the flag off, with one value for 1 to 7 and another
        // for every other index.
        if (!flag) {
            switch (index) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    formatArgs[0] = decodeString(260173950 + (char) -26833, 260173950 + (char) -25436, (int) key);
                    break;
                default:
                    formatArgs[0] = decodeString(260173950 + (char) -26834, -260173950 + -(char) -8362, (int) key);
                    break;
            }
        }
        // With the flag off, index 7 gets a different second argument from indexes 1 to 6, and
        // other indexes get a third value. With the flag on, every index ends with the same second
        // argument as index 7.
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                formatArgs[1] = decodeString(260173950 + (char) -26835, 260173950 + (char) -16812, (int) key);
                if (flag) {
                    formatArgs[1] = decodeString(260173950 + (char) -26838, 260173950 + (char) -19596, (int) key);
                }
                break;
            case 7:
                formatArgs[1] = decodeString(260173950 + (char) -26838, 260173950 + (char) -19596, (int) key);
                break;
            default:
                formatArgs[1] = decodeString(260173950 + (char) -26836, 260305020 - (char) -307, (int) key);
                if (flag) {
                    formatArgs[1] = decodeString(260173950 + (char) -26835, 260173950 + (char) -16812, (int) key);
                    formatArgs[1] = decodeString(260173950 + (char) -26838, 260173950 + (char) -19596, (int) key);
                }
                break;
        }
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            default:
                // Only indexes outside 1 to 7 fill a third slot, which exists only in the
                // three-slot array.
                formatArgs[2] = decodeString(260173950 + (char) -26837, 260173950 + (char) -3675, (int) key);
                break;
        }
        // String.format ignores surplus arguments and throws if the format needs more arguments
        // than it is given.
        String message = String.format(format, formatArgs);
        RuntimeException error;
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                error = new IllegalStateException(message);
                break;
            default:
                error = new IllegalArgumentException(message);
                break;
        }
        throw error;
    }

    /**
     * Returns its argument unchanged. The obtain call uses it so that the Throwable it catches is
     * rethrown as the same object.
     */
    private static Throwable passThrough(Throwable error) {
        return error;
    }

    // Lazily decodes one entry of the string table and caches it.
    private static String decodeString(int index, int keyPart, int seed) {
        // The slot is the low 16 bits of index ^ seed ^ 0x60ba. Callers pass the low 32 bits of
        // their key as seed, so the slot depends on that key, and it must land in 0 to 23 to fit
        // the arrays.
        int slot = (index ^ seed ^ 0x60ba) & 0xffff;
        // Only the first call for a slot decodes. Later calls return the cached string whatever
        // keyPart they pass.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            // The low byte of the first encoded char selects a shift from a constant 256-entry
            // table; the default branch covers 255.
            switch (chars[0] & 0xff) {
                case 0: shift = 223; break;
                case 1: shift = 7; break;
                case 2: shift = 228; break;
                case 3: shift = 14; break;
                case 4: shift = 235; break;
                case 5: shift = 222; break;
                case 6: shift = 5; break;
                case 7: shift = 38; break;
                case 8: shift = 147; break;
                case 9: shift = 165; break;
                case 10: shift = 91; break;
                case 11: shift = 12; break;
                case 12: shift = 78; break;
                case 13: shift = 65; break;
                case 14: shift = 167; break;
                case 15: shift = 37; break;
                case 16: shift = 224; break;
                case 17: shift = 41; break;
                case 18: shift = 76; break;
                case 19: shift = 116; break;
                case 20: shift = 35; break;
                case 21: shift = 210; break;
                case 22: shift = 251; break;
                case 23: shift = 129; break;
                case 24: shift = 171; break;
                case 25: shift = 130; break;
                case 26: shift = 10; break;
                case 27: shift = 170; break;
                case 28: shift = 102; break;
                case 29: shift = 153; break;
                case 30: shift = 241; break;
                case 31: shift = 33; break;
                case 32: shift = 158; break;
                case 33: shift = 169; break;
                case 34: shift = 31; break;
                case 35: shift = 20; break;
                case 36: shift = 176; break;
                case 37: shift = 144; break;
                case 38: shift = 27; break;
                case 39: shift = 64; break;
                case 40: shift = 201; break;
                case 41: shift = 55; break;
                case 42: shift = 17; break;
                case 43: shift = 152; break;
                case 44: shift = 135; break;
                case 45: shift = 220; break;
                case 46: shift = 50; break;
                case 47: shift = 100; break;
                case 48: shift = 22; break;
                case 49: shift = 107; break;
                case 50: shift = 248; break;
                case 51: shift = 52; break;
                case 52: shift = 19; break;
                case 53: shift = 99; break;
                case 54: shift = 197; break;
                case 55: shift = 11; break;
                case 56: shift = 145; break;
                case 57: shift = 188; break;
                case 58: shift = 71; break;
                case 59: shift = 139; break;
                case 60: shift = 226; break;
                case 61: shift = 177; break;
                case 62: shift = 62; break;
                case 63: shift = 199; break;
                case 64: shift = 252; break;
                case 65: shift = 83; break;
                case 66: shift = 29; break;
                case 67: shift = 115; break;
                case 68: shift = 93; break;
                case 69: shift = 200; break;
                case 70: shift = 86; break;
                case 71: shift = 18; break;
                case 72: shift = 106; break;
                case 73: shift = 110; break;
                case 74: shift = 179; break;
                case 75: shift = 184; break;
                case 76: shift = 42; break;
                case 77: shift = 125; break;
                case 78: shift = 157; break;
                case 79: shift = 75; break;
                case 80: shift = 193; break;
                case 81: shift = 168; break;
                case 82: shift = 175; break;
                case 83: shift = 244; break;
                case 84: shift = 172; break;
                case 85: shift = 174; break;
                case 86: shift = 229; break;
                case 87: shift = 217; break;
                case 88: shift = 164; break;
                case 89: shift = 186; break;
                case 90: shift = 6; break;
                case 91: shift = 207; break;
                case 92: shift = 180; break;
                case 93: shift = 189; break;
                case 94: shift = 89; break;
                case 95: shift = 230; break;
                case 96: shift = 236; break;
                case 97: shift = 253; break;
                case 98: shift = 118; break;
                case 99: shift = 51; break;
                case 100: shift = 254; break;
                case 101: shift = 206; break;
                case 102: shift = 196; break;
                case 103: shift = 182; break;
                case 104: shift = 53; break;
                case 105: shift = 8; break;
                case 106: shift = 219; break;
                case 107: shift = 134; break;
                case 108: shift = 90; break;
                case 109: shift = 132; break;
                case 110: shift = 47; break;
                case 111: shift = 161; break;
                case 112: shift = 101; break;
                case 113: shift = 121; break;
                case 114: shift = 25; break;
                case 115: shift = 61; break;
                case 116: shift = 136; break;
                case 117: shift = 215; break;
                case 118: shift = 74; break;
                case 119: shift = 142; break;
                case 120: shift = 114; break;
                case 121: shift = 13; break;
                case 122: shift = 225; break;
                case 123: shift = 247; break;
                case 124: shift = 119; break;
                case 125: shift = 240; break;
                case 126: shift = 160; break;
                case 127: shift = 34; break;
                case 128: shift = 109; break;
                case 129: shift = 98; break;
                case 130: shift = 84; break;
                case 131: shift = 97; break;
                case 132: shift = 21; break;
                case 133: shift = 181; break;
                case 134: shift = 155; break;
                case 135: shift = 72; break;
                case 136: shift = 92; break;
                case 137: shift = 57; break;
                case 138: shift = 166; break;
                case 139: shift = 70; break;
                case 140: shift = 250; break;
                case 141: shift = 213; break;
                case 142: shift = 204; break;
                case 143: shift = 198; break;
                case 144: shift = 3; break;
                case 145: shift = 108; break;
                case 146: shift = 44; break;
                case 147: shift = 120; break;
                case 148: shift = 40; break;
                case 149: shift = 237; break;
                case 150: shift = 49; break;
                case 151: shift = 32; break;
                case 152: shift = 60; break;
                case 153: shift = 68; break;
                case 154: shift = 148; break;
                case 155: shift = 0; break;
                case 156: shift = 87; break;
                case 157: shift = 126; break;
                case 158: shift = 112; break;
                case 159: shift = 128; break;
                case 160: shift = 59; break;
                case 161: shift = 185; break;
                case 162: shift = 159; break;
                case 163: shift = 103; break;
                case 164: shift = 63; break;
                case 165: shift = 54; break;
                case 166: shift = 143; break;
                case 167: shift = 79; break;
                case 168: shift = 146; break;
                case 169: shift = 45; break;
                case 170: shift = 242; break;
                case 171: shift = 227; break;
                case 172: shift = 195; break;
                case 173: shift = 249; break;
                case 174: shift = 96; break;
                case 175: shift = 140; break;
                case 176: shift = 216; break;
                case 177: shift = 234; break;
                case 178: shift = 183; break;
                case 179: shift = 80; break;
                case 180: shift = 133; break;
                case 181: shift = 104; break;
                case 182: shift = 122; break;
                case 183: shift = 56; break;
                case 184: shift = 2; break;
                case 185: shift = 82; break;
                case 186: shift = 30; break;
                case 187: shift = 117; break;
                case 188: shift = 16; break;
                case 189: shift = 24; break;
                case 190: shift = 162; break;
                case 191: shift = 127; break;
                case 192: shift = 246; break;
                case 193: shift = 46; break;
                case 194: shift = 173; break;
                case 195: shift = 73; break;
                case 196: shift = 141; break;
                case 197: shift = 211; break;
                case 198: shift = 105; break;
                case 199: shift = 4; break;
                case 200: shift = 28; break;
                case 201: shift = 190; break;
                case 202: shift = 48; break;
                case 203: shift = 67; break;
                case 204: shift = 163; break;
                case 205: shift = 69; break;
                case 206: shift = 81; break;
                case 207: shift = 9; break;
                case 208: shift = 255; break;
                case 209: shift = 149; break;
                case 210: shift = 212; break;
                case 211: shift = 187; break;
                case 212: shift = 218; break;
                case 213: shift = 23; break;
                case 214: shift = 239; break;
                case 215: shift = 205; break;
                case 216: shift = 232; break;
                case 217: shift = 214; break;
                case 218: shift = 151; break;
                case 219: shift = 233; break;
                case 220: shift = 192; break;
                case 221: shift = 194; break;
                case 222: shift = 154; break;
                case 223: shift = 156; break;
                case 224: shift = 36; break;
                case 225: shift = 191; break;
                case 226: shift = 85; break;
                case 227: shift = 111; break;
                case 228: shift = 245; break;
                case 229: shift = 131; break;
                case 230: shift = 238; break;
                case 231: shift = 43; break;
                case 232: shift = 221; break;
                case 233: shift = 231; break;
                case 234: shift = 138; break;
                case 235: shift = 94; break;
                case 236: shift = 58; break;
                case 237: shift = 202; break;
                case 238: shift = 15; break;
                case 239: shift = 137; break;
                case 240: shift = 113; break;
                case 241: shift = 39; break;
                case 242: shift = 95; break;
                case 243: shift = 88; break;
                case 244: shift = 150; break;
                case 245: shift = 123; break;
                case 246: shift = 124; break;
                case 247: shift = 209; break;
                case 248: shift = 1; break;
                case 249: shift = 77; break;
                case 250: shift = 203; break;
                case 251: shift = 66; break;
                case 252: shift = 243; break;
                case 253: shift = 178; break;
                case 254: shift = 208; break;
                default: shift = 26; break;
            }
            // Two starting keys come from the low byte and the second byte of keyPart ^ seed. Each
            // is reduced by the shift and wrapped into 0 to 255; for example, a low byte of 10
            // with a shift of 20 gives 10 - 20 + 256 = 246.
            int mixed = keyPart ^ seed;
            int even = (mixed & 0xff) - shift;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - shift;
            if (odd < 0) {
                odd += 256;
            }
            // Even and odd positions use separate running keys. After a char is decoded, its key
            // is rotated right by 3 within 8 bits and XORed with the decoded char; a key of 1, for
            // instance, rotates to 32 before the XOR. Each char therefore depends on all earlier
            // chars of the same parity, so decoding must start from index 0.
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            // The result is interned before caching, so repeated lookups of the slot return one
            // shared String instance.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    /**
     * Throws its argument without checked-exception rules. The cast to T is erased at runtime, so
     * any Throwable passes through unchanged, while each call site infers an unchecked T. The
     * RuntimeException return type only lets callers write throw sneakyThrow(e), so the compiler
     * sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
