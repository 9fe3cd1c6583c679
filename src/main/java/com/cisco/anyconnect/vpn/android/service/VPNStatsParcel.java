/*
 * Carries a VpnStats snapshot across an Android Parcel boundary. The public constructor copies
 * every field reference from an existing VpnStats. writeToParcel flattens the string fields in a
 * fixed order, then writes two route arrays and one protocol array. CREATOR rebuilds an instance
 * through the private Parcel constructor, which reads everything back in that same order. Each
 * array travels as an int count followed, only when the count is nonzero, by an Object array of
 * wrapper parcelables, and the reader uses that count to decide whether an array follows.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NetworkDescriptor;
import unnamed.ProtocolInfo;
import unnamed.VpnStats;

public class VPNStatsParcel extends VpnStats implements Parcelable
{
    /**
     * Android looks up this exact public static field to unmarshal the type; createFromParcel
     * hands the Parcel to the private constructor, which consumes it in writeToParcel's order.
     */
    public static final Parcelable.Creator<VPNStatsParcel> CREATOR = new Parcelable.Creator<VPNStatsParcel>()
    {
        public VPNStatsParcel createFromParcel(Parcel inParcel)
        {
            return new VPNStatsParcel(inParcel);
        }

        public VPNStatsParcel[] newArray(int size)
        {
            return new VPNStatsParcel[size];
        }
    };

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the count, then each entry wrapped in a ProtocolInfoParcel, e.g. three entries become
     * int 3 followed by a three-element array. Null and empty both write just 0 and return, so
     * after a round trip a null field comes back as a zero-length array, not null.
     */
    private void parcelProtocolInfoArray(Parcel outParcel, ProtocolInfo[] arrayToParcel)
    {
        if(arrayToParcel == null || arrayToParcel.length == 0)
        {
            outParcel.writeInt(0);
            return;
        }

        int numInfo = arrayToParcel.length;
        outParcel.writeInt(numInfo);

        // The wrappers are what writeArray serializes; the reader casts them back to ProtocolInfo,
        // so ProtocolInfoParcel has to be assignable to ProtocolInfo or unparceling throws
        // ClassCastException.
        ProtocolInfoParcel[] tempArray = new ProtocolInfoParcel[numInfo];
        for(int i = 0; i < numInfo; i++)
        {
            tempArray[i] = new ProtocolInfoParcel(arrayToParcel[i]);
        }

        outParcel.writeArray(tempArray);
    }

    /**
     * Same count-then-wrappers layout as the protocol array, using RouteInfoParcel, which the
     * reader casts back to NetworkDescriptor; null and empty again collapse to a lone 0.
     */
    private void parcelRouteInfoArray(Parcel outParcel, NetworkDescriptor[] arrayToParcel)
    {
        if(arrayToParcel == null || arrayToParcel.length == 0)
        {
            outParcel.writeInt(0);
            return;
        }

        int numRoutes = arrayToParcel.length;
        outParcel.writeInt(numRoutes);

        RouteInfoParcel[] tempArray = new RouteInfoParcel[numRoutes];
        for(int i = 0; i < numRoutes; i++)
        {
            tempArray[i] = new RouteInfoParcel(arrayToParcel[i]);
        }

        outParcel.writeArray(tempArray);
    }

    /**
     * Parcel data carries no field names, so this sequence must match readFromParcel exactly:
     * adding, dropping or reordering a write on only one side shifts every later read onto the
     * wrong value. The flags argument is not used.
     */
    public void writeToParcel(Parcel outParcel, int flags)
    {
        outParcel.writeString(state);
        outParcel.writeString(timeConnected);
        outParcel.writeString(bytesSent);
        outParcel.writeString(bytesReceived);
        outParcel.writeString(packetsSent);
        outParcel.writeString(packetsReceived);
        outParcel.writeString(controlBytesSent);
        outParcel.writeString(controlBytesReceived);
        outParcel.writeString(controlPacketsSent);
        outParcel.writeString(controlPacketsReceived);
        outParcel.writeString(encryptedBytesSent);
        outParcel.writeString(encryptedBytesReceived);
        outParcel.writeString(encryptedPacketsSent);
        outParcel.writeString(encryptedPacketsReceived);
        outParcel.writeString(compressedBytesSent);
        outParcel.writeString(compressedBytesReceived);
        outParcel.writeString(compressedPacketsSent);
        outParcel.writeString(compressedPacketsReceived);
        outParcel.writeString(inboundDiscarded);
        outParcel.writeString(outboundDiscarded);
        outParcel.writeString(inboundBypassed);
        outParcel.writeString(outboundBypassed);
        outParcel.writeString(clientAddress);
        outParcel.writeString(serverAddress);
        outParcel.writeString(clientAddressV6);
        outParcel.writeString(serverAddressV6);
        outParcel.writeString(serverHostName);
        outParcel.writeString(proxyAddress);
        outParcel.writeString(proxyHostName);
        outParcel.writeString(proxyPort);
        outParcel.writeString(tunnelingMode);
        outParcel.writeString(fipsMode);
        outParcel.writeString(trustedNetworkDetectionMode);
        // Secure routes, then non-secure routes, then protocol info: the same order readFromParcel
        // expects.
        parcelRouteInfoArray(outParcel, secureRoutes);
        parcelRouteInfoArray(outParcel, nonSecureRoutes);
        parcelProtocolInfoArray(outParcel, protocolInfo);
    }


    /**
     * Reached only through CREATOR; the Parcel must have been produced by writeToParcel.
     */
    private VPNStatsParcel(Parcel p)
    {
        readFromParcel(p);
    }

    private void readFromParcel(Parcel inParcel)
    {
        state = inParcel.readString();
        timeConnected = inParcel.readString();
        bytesSent = inParcel.readString();
        bytesReceived = inParcel.readString();
        packetsSent = inParcel.readString();
        packetsReceived = inParcel.readString();
        controlBytesSent = inParcel.readString();
        controlBytesReceived = inParcel.readString();
        controlPacketsSent = inParcel.readString();
        controlPacketsReceived = inParcel.readString();
        encryptedBytesSent = inParcel.readString();
        encryptedBytesReceived = inParcel.readString();
        encryptedPacketsSent = inParcel.readString();
        encryptedPacketsReceived = inParcel.readString();
        compressedBytesSent = inParcel.readString();
        compressedBytesReceived = inParcel.readString();
        compressedPacketsSent = inParcel.readString();
        compressedPacketsReceived = inParcel.readString();
        inboundDiscarded = inParcel.readString();
        outboundDiscarded = inParcel.readString();
        inboundBypassed = inParcel.readString();
        outboundBypassed = inParcel.readString();
        clientAddress = inParcel.readString();
        serverAddress = inParcel.readString();
        clientAddressV6 = inParcel.readString();
        serverAddressV6 = inParcel.readString();
        serverHostName = inParcel.readString();
        proxyAddress = inParcel.readString();
        proxyHostName = inParcel.readString();
        proxyPort = inParcel.readString();
        tunnelingMode = inParcel.readString();
        fipsMode = inParcel.readString();
        trustedNetworkDetectionMode = inParcel.readString();
        secureRoutes = unparcelRouteInfoArray(inParcel);
        nonSecureRoutes = unparcelRouteInfoArray(inParcel);
        protocolInfo = unparcelProtocolInfoArray(inParcel);
    }

    /**
     * Reads the count and allocates an array of that size. When the count is 0 it returns the
     * empty array without reading further, mirroring the writer's early return, so no stray read
     * consumes the next field's data.
     */
    private NetworkDescriptor[] unparcelRouteInfoArray(Parcel inParcel)
    {
        int numRoutes = inParcel.readInt();
        NetworkDescriptor[] tempRouteArray = new NetworkDescriptor[numRoutes];
        if(numRoutes > 0)
        {
            // readArray has to find each element's Parcelable class, so it is given the class
            // loader of RouteInfoParcel, the wrapper the writer stored.
            Object[] temp = inParcel.readArray(RouteInfoParcel.class.getClassLoader());
            for (int i = 0; i < temp.length; i++)
            {
                // Each element is the RouteInfoParcel written earlier and is stored as its
                // NetworkDescriptor type.
                tempRouteArray[i] = (NetworkDescriptor) temp[i];
            }
        }
        return tempRouteArray;
    }

    /**
     * Same count-guarded layout as unparcelRouteInfoArray: a count of 0 yields an empty array with
     * nothing more read, otherwise ProtocolInfoParcel elements are read and stored as
     * ProtocolInfo.
     */
    private ProtocolInfo[] unparcelProtocolInfoArray(Parcel inParcel)
    {
        int numProtocolInfo = inParcel.readInt();
        ProtocolInfo[] tempProtocolInfoArray = new ProtocolInfo[numProtocolInfo];
        if(numProtocolInfo > 0)
        {
            // The loader of ProtocolInfoParcel lets readArray locate the wrapper class written by
            // parcelProtocolInfoArray.
            Object[] temp = inParcel.readArray(ProtocolInfoParcel.class.getClassLoader());
            for (int i = 0; i < temp.length; i++)
            {
                tempProtocolInfoArray[i] = (ProtocolInfo) temp[i];
            }
        }
        return tempProtocolInfoArray;
    }

    /**
     * Assigns references rather than copying contents, so the route and protocol arrays are the
     * same array objects as in inStats. A null inStats skips all assignments, leaving the fields
     * as the superclass constructor set them.
     */
    public VPNStatsParcel(VpnStats inStats)
    {
        if(inStats != null)
        {
            state = inStats.state;
            timeConnected = inStats.timeConnected;
            bytesSent = inStats.bytesSent;
            bytesReceived = inStats.bytesReceived;
            packetsSent = inStats.packetsSent;
            packetsReceived = inStats.packetsReceived;
            controlBytesSent = inStats.controlBytesSent;
            controlBytesReceived = inStats.controlBytesReceived;
            controlPacketsSent = inStats.controlPacketsSent;
            controlPacketsReceived = inStats.controlPacketsReceived;
            encryptedBytesSent = inStats.encryptedBytesSent;
            encryptedBytesReceived = inStats.encryptedBytesReceived;
            encryptedPacketsSent = inStats.encryptedPacketsSent;
            encryptedPacketsReceived = inStats.encryptedPacketsReceived;
            compressedBytesSent = inStats.compressedBytesSent;
            compressedBytesReceived = inStats.compressedBytesReceived;
            compressedPacketsSent = inStats.compressedPacketsSent;
            compressedPacketsReceived = inStats.compressedPacketsReceived;
            inboundDiscarded = inStats.inboundDiscarded;
            outboundDiscarded = inStats.outboundDiscarded;
            inboundBypassed = inStats.inboundBypassed;
            outboundBypassed = inStats.outboundBypassed;
            clientAddress = inStats.clientAddress;
            serverAddress = inStats.serverAddress;
            clientAddressV6 = inStats.clientAddressV6;
            serverAddressV6 = inStats.serverAddressV6;
            serverHostName = inStats.serverHostName;
            proxyAddress= inStats.proxyAddress;
            proxyHostName = inStats.proxyHostName;
            proxyPort= inStats.proxyPort;
            tunnelingMode= inStats.tunnelingMode;
            fipsMode = inStats.fipsMode;
            trustedNetworkDetectionMode = inStats.trustedNetworkDetectionMode;
            secureRoutes = inStats.secureRoutes;
            nonSecureRoutes  = inStats.nonSecureRoutes;
            protocolInfo = inStats.protocolInfo;
        }
    }
}
