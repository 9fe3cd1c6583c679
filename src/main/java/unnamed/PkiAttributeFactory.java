/*
 * Builds the attribute table for a PKI message. buildAttributes always adds a transaction id, a
 * message type and a sender nonce. When the message is a CertificateReply, it also adds status, a
 * recipient nonce and, for a failed status only, failure info. Every attribute pairs an
 * ObjectIdentifier built from its type's OID with a set holding a single encoded value. The
 * finished list is indexed by attribute type in the returned AttributeTable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class PkiAttributeFactory {

    private List<Attribute2> buildCommonAttributes(Message3<?> msg) {
        List<Attribute2> attributeList = new ArrayList<Attribute2>();
        // The transaction id comes from the message's origin, the message type from its extras and
        // the sender nonce from its metadata.
        attributeList.add(buildTransIdAttribute(msg.getOrigin()));
        attributeList.add(buildMessageTypeAttribute(msg.getExtras()));
        attributeList.add(buildNonceAttribute(msg.getMetadata(), ScepAttributeType.SENDER_NONCE.getOid()));
        return attributeList;
    }

    private List<Attribute2> buildResponseAttributes(CertificateReply ccr) {
        List<Attribute2> resAttributes = new ArrayList<Attribute2>();
        resAttributes.add(buildStatusAttribute(ccr.getStatus()));
        resAttributes.add(buildNonceAttribute(ccr.getRecipient(), ScepAttributeType.RECIPIENT_NONCE.getOid()));

        // Failure info is added only for FAILURE, so any other status yields exactly two response
        // attributes.
        if (ccr.getStatus() == Status2.FAILURE) {
            Attribute2 x = buildFailInfoAttribute(ccr.getFailure());
            resAttributes.add(x);
        }
        return resAttributes;
    }

    private Attribute2 buildFailInfoAttribute(FailInfo failInfo) {
        ObjectIdentifier failInfoAttributeType = newAttributeType(ScepAttributeType.FAIL_INFO.getOid());
        // Numeric codes are written as decimal printable strings, so a value of 3 is encoded as
        // the text 3. Status and message type follow the same pattern.
        PrintableStringEncoding ib = new PrintableStringEncoding(Integer.toString(failInfo.getValue()));

        BaseObject failInfoAttributeSet = new AttributeSetHolder(ib);
        Attribute2 a = new Attribute2(failInfoAttributeType, failInfoAttributeSet);
        return a;
    }

    private Attribute2 buildMessageTypeAttribute(MessageType messageType) {
        ObjectIdentifier msgTypeAttributeType = newAttributeType(ScepAttributeType.MESSAGE_TYPE.getOid());
        PrintableStringEncoding ib = new PrintableStringEncoding(Integer.toString(messageType.getValue()));

        BaseObject messageTypeAttributeSet = new AttributeSetHolder(ib);
        Attribute2 a = new Attribute2(msgTypeAttributeType, messageTypeAttributeSet);
        return a;
    }

    private Attribute2 buildNonceAttribute(Nonce n, String attributeTypeOID) {
        ObjectIdentifier senderNonceAttributeType = newAttributeType(attributeTypeOID);
        // Nonces are the one value encoded as raw octets rather than text.
        DerOctetStringEncoding noncePE = new DerOctetStringEncoding(n.getBytes());
        BaseObject senderNonceAttributeSet;
        senderNonceAttributeSet = new AttributeSetHolder(noncePE);
        Attribute2 x = new Attribute2(senderNonceAttributeType, senderNonceAttributeSet);
        return x;
    }

    private Attribute2 buildStatusAttribute(Status2 status) {
        ObjectIdentifier pkiStatusAttributeType = newAttributeType(ScepAttributeType.PKI_STATUS.getOid());
        PrintableStringEncoding p = new PrintableStringEncoding(Integer.toString(status.getValue()));

        BaseObject pkiStatusAttributeSet = new AttributeSetHolder(p);
        Attribute2 x = new Attribute2(pkiStatusAttributeType, pkiStatusAttributeSet);
        return x;
    }

    private Attribute2 buildTransIdAttribute(ByteKey origin) {
        ObjectIdentifier transIDAttributeType = newAttributeType(ScepAttributeType.TRANS_ID.getOid());
        // The origin key's toString result becomes the transaction id text, so its format decides
        // what is sent.
        PrintableStringEncoding p = new PrintableStringEncoding(origin.toString());
        BaseObject transIdAttributeSet = new AttributeSetHolder(p);
        Attribute2 x = new Attribute2(transIDAttributeType, transIdAttributeSet);
        return x;
    }

    private ObjectIdentifier newAttributeType(String str) {
        ObjectIdentifier x = new ObjectIdentifier(str);
        return x;
    }

    public AttributeTable buildAttributes(Message3<?> msg) {
        Hashtable attributeTable = new Hashtable<>();
        List<Attribute2> attributeList = buildCommonAttributes(msg);

        if(msg instanceof CertificateReply) {
            CertificateReply ccr = (CertificateReply) msg;
            attributeList.addAll(buildResponseAttributes(ccr));

        }

        for (Attribute2 x : attributeList) {
            // Keyed by attribute type, so a later attribute whose type equals an earlier one
            // replaces it in the table.
            attributeTable.put(x.getAttributeType(), x);
        }
        return new AttributeTable(attributeTable);
    }
}
