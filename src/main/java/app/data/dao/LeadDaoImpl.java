/*
 * Stores and reads lead records in the `leads` SQLite table through Room, turning each 48-column
 * row into a Lead and back. Writes go through prepared statements held in fields. One INSERT OR
 * REPLACE adapter writes whole leads. Six shared single-purpose DELETE or UPDATE statements are
 * each acquired, bound, run in a transaction on __db and released. Fixed-text reads build a pooled
 * RoomSQLiteQuery and map every cursor column through the shared __converters for dates, source
 * codes, addresses and attachment lists; two methods instead run a caller-built query and map rows
 * leniently through leadFromCursor. Five methods only open a transaction and hand the work to
 * DefaultImpls with this DAO as argument, so whatever the delegate does through this DAO runs
 * inside that one transaction. Together, local_last_updated and local_last_pushed decide which
 * rows getActiveLeads returns and whether setUpdatedDate advances the push mark.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.Encryptor;
import app.db.migrations.LeadConverters;
import address.Address;
import model.Attachment;
import model.RemoteLead;
import app.model2.Lead;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Every statement and adapter is created once per instance in the constructor and reused on each
 * call, so an instance stays tied to the one database passed in. Most methods touch only the
 * `leads` table; countPending and getAllLeads also join encrypted_attendees and
 * lead_associated_data in their queries.
 */
public final class LeadDaoImpl implements LeadDao {
  /**
   * The database every statement was created against. All transactions in this class begin and end
   * on it, and every read goes through DBUtil.query with it. Statements acquired from the fields
   * below belong to this database and are not meant to be run against another.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole Lead row with INSERT OR REPLACE. updateLeads is its only caller in this class,
   * so a full-lead write here is an insert that swaps out a colliding row for the new one instead
   * of merging fields into it.
   */
  public final EntityInsertionAdapter<Lead> insertionAdapter;

  /**
   * Empties the table and is used by deleteAll. It is held as a shared statement, so its compiled
   * form is reused across calls instead of being prepared each time.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Sets appointment_id on the row whose local_id matches. updateStatus binds and runs it, with
   * the appointment value first and the local id second.
   */
  public final SharedSQLiteStatement updateAppointmentStatement;

  /**
   * Sets transcription_front_file_id and thumbnail_url together on one row chosen by local_id.
   * updateField binds and runs it, so both columns change in a single statement.
   */
  public final SharedSQLiteStatement updateTranscriptionStatement;

  /**
   * Sets the `id` column, which holds the remote id, and updated_date on one row chosen by
   * local_id. updateLeadTimestamp binds and runs it.
   */
  public final SharedSQLiteStatement updateIdStatement;

  /**
   * Advances local_last_pushed for one row, but only when that row's local_last_updated is not
   * newer than the pushed value. setUpdatedDate binds and runs it, supplying the same number both
   * as the new value and as the bound of the comparison.
   */
  public final SharedSQLiteStatement updateLastPushedStatement;

  /**
   * Sets qualified to 1 and writes local_last_updated and cqqRespondent on every row whose
   * local_id or remote id equals the given string. updateLeadSync binds and runs it.
   */
  public final SharedSQLiteStatement markQualifiedStatement;

  /**
   * Shared converter for every value that has no direct SQLite type. It maps Date to and from Long
   * through toEpochMillis and toDate, the source type to and from an int code, Address to and from
   * text, and the attachment list to and from text. Writes and reads must use the matching pair of
   * methods, or stored values won't come back as the same objects.
   */
  public final LeadConverters __converters = new LeadConverters();

  /**
   * Only creates the statement holders; no SQL is compiled or run here. Each SharedSQLiteStatement
   * compiles the text from its createQuery() the first time it is acquired, so a typo in a query
   * surfaces on first use, not at construction.
   */
  public LeadDaoImpl(RoomDatabase database) {
    this.__db = database;
    // The anonymous adapter pairs the INSERT text in createQuery() with bind(), which fills the 48
    // placeholders from one Lead. When updateLeads calls insert(), the adapter calls bind once per
    // lead and executes the statement after each.
    this.insertionAdapter = new EntityInsertionAdapter<Lead>(database) {
      // Receives a statement already compiled from createQuery() and only fills its parameters;
      // executing it is left to the adapter. Every position is bound on every call, through either
      // its value or its NULL branch, so nothing from the previous lead can linger in the reused
      // statement.
      @Override
      public void bind(SupportSQLiteStatement statement, Lead entity) {
        // Positions 1 to 48 follow the column order of the INSERT text returned by createQuery(). Each
        // nullable field takes one of two branches at the same position, so a null never shifts
        // the later values. Swapping two positions would silently store values in the wrong
        // columns, because most columns share the text type.
        if (entity.getLocalId() == null) {
          // A lead without a local id is written with NULL here. Lookups and the shared UPDATE
          // statements match on `local_id = ?`, and `= NULL` is never true in SQL, so such a row
          // can't be found or updated by local id afterwards.
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLocalId());
        }
        if (entity.getRemoteId() == null) {
          // The remote id goes into the column named `id`, kept apart from local_id.
          // updateLeadTimestamp rewrites this column alone, and updateLeadSync matches a row on
          // either of the two.
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRemoteId());
        }
        // Names are stored exactly as the entity holds them. The separate search_ and sort_
        // columns bound further down are not derived from these values in this class.
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        // Email and the phone columns are stored as plain text; nothing here converts, trims or
        // validates them on the way in or out.
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        // phone_number is one of four phone columns. Home, work and mobile numbers are bound
        // separately further down, and this class does nothing to keep them consistent with one
        // another.
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhoneNumber());
        }
        // title and company each have a search_ counterpart. That counterpart is bound from its
        // own getter, so changing one here without the other leaves the search column holding the
        // earlier text.
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCompany());
        }
        // toEpochMillis turns the creation Date into a Long, and a null result takes the NULL
        // branch. A missing date therefore comes back as whatever toDate returns for null when the
        // row is read.
        final Long _tmp = __converters.toEpochMillis(entity.getLocalCreatedAt());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        // updated_date gets the same conversion. updateLeadTimestamp also rewrites it on its own
        // through the same toEpochMillis call, so values written either way are on one scale.
        final Long _tmp_1 = __converters.toEpochMillis(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        // The source type always goes in as a number from getTypeCode, and there is no NULL branch
        // for it. Reads turn it back with entryTypeFromCode, so the code mapping in LeadConverters
        // has to stay stable for stored rows to decode to the same type.
        statement.bindLong(11, __converters.getTypeCode(entity.getSource()));
        // The rating is a nullable Float widened to double for binding, and reads narrow it back
        // with getFloat. For example, 0.1f is stored as 0.10000000149011612 and read back as 0.1f,
        // so the value round-trips exactly.
        if (entity.getRating() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getRating());
        }
        // notes is nullable free text. No length limit or conversion is applied here.
        if (entity.getNotes() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNotes());
        }
        // Both sync timestamps are primitive longs, so they are always bound and never NULL.
        // getActiveLeads selects rows where local_last_updated is greater than local_last_pushed,
        // so a whole-lead write with these two values also decides whether the lead counts as not
        // yet pushed.
        statement.bindLong(14, entity.getLocalLastUpdated());
        // Writing a lead through this adapter overwrites local_last_pushed with the entity's value
        // unconditionally. setUpdatedDate, by contrast, only advances it when its timestamp
        // condition holds.
        statement.bindLong(15, entity.getLocalLastPushed());
        // The raw badge text is stored unchanged as a nullable string, independent of the name,
        // company and badge columns.
        if (entity.getRawScannedBadgeText() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getRawScannedBadgeText());
        }
        // reference_id_hash is the join key that countPending uses against encrypted_attendees. A
        // NULL here matches no attendee row, so the IFNULL default counts that lead as consented.
        if (entity.getReferenceIdHash() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getReferenceIdHash());
        }
        // reference_id and reference_id_hash come from separate getters. This class doesn't
        // compute the hash from the id, so whoever builds the Lead decides whether the two agree.
        if (entity.getReferenceId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getReferenceId());
        }
        // appointment_id is also written on its own by updateStatus. A later full write here
        // replaces whatever that method stored with the entity's value.
        if (entity.getAppointmentId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAppointmentId());
        }
        // device_name and device_code are plain nullable strings. No query in this class filters
        // by them.
        if (entity.getDeviceName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDeviceName());
        }
        if (entity.getDeviceCode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDeviceCode());
        }
        // unmatched_count is a primitive int and is always bound. countAll reads the largest value
        // of this column across all rows.
        statement.bindLong(22, entity.getUnmatchedCount());
        // thumbnail_url decides membership in getPendingLeads, which returns only rows where it is
        // not NULL. updateField writes it together with transcription_front_file_id.
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getThumbnailUrl());
        }
        // transcription_status is the column that findLeadsByIds filters with its IN list. A NULL
        // stored here matches no status, not even a null one passed by the caller.
        if (entity.getTranscriptionStatus() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getTranscriptionStatus());
        }
        // transcription_front_file_id must be NULL for a lead to appear in getAllLeads.
        // updateField sets it from its status argument.
        if (entity.getTranscriptionFrontFileId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTranscriptionFrontFileId());
        }
        // Booleans are stored as 1 or 0. Reads treat any nonzero integer as true, so only 0 and
        // NULL come back as false.
        final int _tmp_2 = entity.isUnmatched() ? 1 : 0;
        statement.bindLong(26, _tmp_2);
        // cqqAnswers is stored as one text value, and any structure inside it is opaque to this
        // class.
        if (entity.getCqqAnswers() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCqqAnswers());
        }
        // badge is bound from its own getter, separately from raw_scanned_badge_text; neither is
        // derived from the other here.
        if (entity.getBadge() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getBadge());
        }
        if (entity.getHomePhone() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getHomePhone());
        }
        if (entity.getWorkPhone() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getWorkPhone());
        }
        if (entity.getMobilePhone() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMobilePhone());
        }
        // Home and work addresses are each encoded to text by encodeKind, and a null result is
        // stored as NULL. Reads pass the stored text, or null for NULL, to decodeKind.
        final String _tmp_3 = __converters.encodeKind(entity.getHomeAddress());
        if (_tmp_3 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_3);
        }
        final String _tmp_4 = __converters.encodeKind(entity.getWorkAddress());
        if (_tmp_4 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_4);
        }
        // consentGiven here is the lead's own flag. countPending does not read it; it checks
        // consentGiven from the joined encrypted_attendees row instead.
        final int _tmp_5 = entity.isConsentGiven() ? 1 : 0;
        statement.bindLong(34, _tmp_5);
        // cqqRespondent is also written by updateLeadSync, which replaces it with its respondent
        // argument even when that argument is null.
        if (entity.getCqqRespondent() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getCqqRespondent());
        }
        // thirdPartyCustomFields is a single nullable string, stored and read without conversion,
        // unlike the address and attachment columns.
        if (entity.getThirdPartyCustomFields() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getThirdPartyCustomFields());
        }
        // The attachment list is encoded into one text value by encodeList. A null result is
        // stored as NULL and later handed to decodeList on read.
        final String _tmp_6 = __converters.encodeList(entity.getVeltaZoRequests());
        if (_tmp_6 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_6);
        }
        // The deleted flag is stored but not acted on at write time. getCount and countPending
        // skip rows with deleted = 1, but findById, getAllLeads, getActiveLeads, getPendingLeads
        // and findLeadsByIds still return them.
        final int _tmp_7 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(38, _tmp_7);
        // qualified is stored from the entity here. updateLeadSync sets it to 1 directly in SQL,
        // and in this class only a full write with a false value sets it back to 0.
        final int _tmp_8 = entity.isQualified() ? 1 : 0;
        statement.bindLong(39, _tmp_8);
        // The search_ columns are bound straight from the entity's getters. Nothing here computes
        // them from first name, title, company or the work address, so they change only when the
        // caller sets them on the Lead.
        if (entity.getSearchFirstName() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getSearchFirstName());
        }
        if (entity.getSearchLastName() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getSearchLastName());
        }
        if (entity.getSearchTitle() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getSearchTitle());
        }
        if (entity.getSearchCompany() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getSearchCompany());
        }
        // The work-location search columns are bound from the Lead, not taken out of the encoded
        // work_address value. A changed address without refreshed search values leaves these three
        // as they were.
        if (entity.getSearchWorkCity() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getSearchWorkCity());
        }
        if (entity.getSearchWorkState() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getSearchWorkState());
        }
        if (entity.getSearchWorkCountry() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getSearchWorkCountry());
        }
        // The two sort_ columns follow the same rule as the search columns: they are stored
        // verbatim and never derived in this class.
        if (entity.getSortFirstName() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getSortFirstName());
        }
        if (entity.getSortLastName() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getSortLastName());
        }
      }

      @Override
      public String createQuery() {
        // The text lists 48 column names and 48 placeholders, in the same order bind() uses. With
        // OR REPLACE, a new row that collides with a stored one on a unique or primary key makes
        // SQLite delete that row and insert the new one whole, so the old row's columns are
        // replaced, not merged.
        return "INSERT OR REPLACE INTO `leads` (`local_id`,`id`,`first_name`,`last_name`,`email`,`phone_number`,`title`,`company`,`local_created_at`,`updated_date`,`source`,`rating`,`notes`,`local_last_updated`,`local_last_pushed`,`raw_scanned_badge_text`,`reference_id_hash`,`reference_id`,`appointment_id`,`device_name`,`device_code`,`unmatched_count`,`thumbnail_url`,`transcription_status`,`transcription_front_file_id`,`unmatched`,`cqqAnswers`,`badge`,`home_phone`,`work_phone`,`mobile_phone`,`home_address`,`work_address`,`consentGiven`,`cqqRespondent`,`thirdPartyCustomFields`,`veltaZoRequests`,`deleted`,`qualified`,`search_first_name`,`search_last_name`,`search_title`,`search_company`,`search_work_city`,`search_work_state`,`search_work_country`,`sort_first_name`,`sort_last_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete and update adapters are built but never kept.
    new EntityDeletionOrUpdateAdapter<Lead>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, Lead entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLocalId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `leads` WHERE `local_id` = ?";
      }
    };
    new EntityDeletionOrUpdateAdapter<Lead>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, Lead entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLocalId());
        }
        if (entity.getRemoteId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRemoteId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhoneNumber());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCompany());
        }
        final Long _tmp = __converters.toEpochMillis(entity.getLocalCreatedAt());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Long _tmp_1 = __converters.toEpochMillis(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        statement.bindLong(11, __converters.getTypeCode(entity.getSource()));
        if (entity.getRating() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getRating());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNotes());
        }
        statement.bindLong(14, entity.getLocalLastUpdated());
        statement.bindLong(15, entity.getLocalLastPushed());
        if (entity.getRawScannedBadgeText() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getRawScannedBadgeText());
        }
        if (entity.getReferenceIdHash() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getReferenceIdHash());
        }
        if (entity.getReferenceId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getReferenceId());
        }
        if (entity.getAppointmentId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAppointmentId());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDeviceName());
        }
        if (entity.getDeviceCode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDeviceCode());
        }
        statement.bindLong(22, entity.getUnmatchedCount());
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getThumbnailUrl());
        }
        if (entity.getTranscriptionStatus() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getTranscriptionStatus());
        }
        if (entity.getTranscriptionFrontFileId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTranscriptionFrontFileId());
        }
        final int _tmp_2 = entity.isUnmatched() ? 1 : 0;
        statement.bindLong(26, _tmp_2);
        if (entity.getCqqAnswers() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCqqAnswers());
        }
        if (entity.getBadge() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getBadge());
        }
        if (entity.getHomePhone() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getHomePhone());
        }
        if (entity.getWorkPhone() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getWorkPhone());
        }
        if (entity.getMobilePhone() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMobilePhone());
        }
        final String _tmp_3 = __converters.encodeKind(entity.getHomeAddress());
        if (_tmp_3 == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmp_3);
        }
        final String _tmp_4 = __converters.encodeKind(entity.getWorkAddress());
        if (_tmp_4 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_4);
        }
        final int _tmp_5 = entity.isConsentGiven() ? 1 : 0;
        statement.bindLong(34, _tmp_5);
        if (entity.getCqqRespondent() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getCqqRespondent());
        }
        if (entity.getThirdPartyCustomFields() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getThirdPartyCustomFields());
        }
        final String _tmp_6 = __converters.encodeList(entity.getVeltaZoRequests());
        if (_tmp_6 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_6);
        }
        final int _tmp_7 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(38, _tmp_7);
        final int _tmp_8 = entity.isQualified() ? 1 : 0;
        statement.bindLong(39, _tmp_8);
        if (entity.getSearchFirstName() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getSearchFirstName());
        }
        if (entity.getSearchLastName() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getSearchLastName());
        }
        if (entity.getSearchTitle() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getSearchTitle());
        }
        if (entity.getSearchCompany() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getSearchCompany());
        }
        if (entity.getSearchWorkCity() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getSearchWorkCity());
        }
        if (entity.getSearchWorkState() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getSearchWorkState());
        }
        if (entity.getSearchWorkCountry() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getSearchWorkCountry());
        }
        if (entity.getSortFirstName() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getSortFirstName());
        }
        if (entity.getSortLastName() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getSortLastName());
        }
        if (entity.getLocalId() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getLocalId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `leads` SET `local_id` = ?,`id` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`phone_number` = ?,`title` = ?,`company` = ?,`local_created_at` = ?,`updated_date` = ?,`source` = ?,`rating` = ?,`notes` = ?,`local_last_updated` = ?,`local_last_pushed` = ?,`raw_scanned_badge_text` = ?,`reference_id_hash` = ?,`reference_id` = ?,`appointment_id` = ?,`device_name` = ?,`device_code` = ?,`unmatched_count` = ?,`thumbnail_url` = ?,`transcription_status` = ?,`transcription_front_file_id` = ?,`unmatched` = ?,`cqqAnswers` = ?,`badge` = ?,`home_phone` = ?,`work_phone` = ?,`mobile_phone` = ?,`home_address` = ?,`work_address` = ?,`consentGiven` = ?,`cqqRespondent` = ?,`thirdPartyCustomFields` = ?,`veltaZoRequests` = ?,`deleted` = ?,`qualified` = ?,`search_first_name` = ?,`search_last_name` = ?,`search_title` = ?,`search_company` = ?,`search_work_city` = ?,`search_work_state` = ?,`search_work_country` = ?,`sort_first_name` = ?,`sort_last_name` = ? WHERE `local_id` = ?";
      }
    };
    // There is no WHERE clause, so every lead is removed, including rows still waiting for a push
    // and rows already flagged deleted.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM leads";
        return _query;
      }
    };
    // Parameter 1 is the appointment id and parameter 2 is the local id. A local id with no
    // matching row changes nothing and raises no error.
    this.updateAppointmentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE leads SET appointment_id = ? WHERE local_id = ?";
        return _query;
      }
    };
    // Parameter 1 fills transcription_front_file_id, parameter 2 fills thumbnail_url, and
    // parameter 3 picks the row by local_id. Giving the first a value removes the lead from
    // getAllLeads; giving the second a value adds it to getPendingLeads.
    this.updateTranscriptionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE leads SET transcription_front_file_id = ?, thumbnail_url = ? WHERE local_id = ?";
        return _query;
      }
    };
    // Parameter 1 is the remote id written to `id`, parameter 2 is the epoch value for
    // updated_date, and parameter 3 is the local id that picks the row.
    this.updateIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE leads SET id = ?, updated_date = ? WHERE local_id = ?";
        return _query;
      }
    };
    // The update only takes effect if the row wasn't edited after the pushed moment. With
    // local_last_updated at 2000, binding 1800 leaves the row untouched, so it stays in
    // getActiveLeads. Binding 2500 sets local_last_pushed to 2500, and since 2000 is not greater
    // than 2500 the row drops out of getActiveLeads.
    this.updateLastPushedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE leads SET local_last_pushed = ? WHERE local_id = ? AND local_last_updated <= ?";
        return _query;
      }
    };
    // Parameter 1 becomes local_last_updated and parameter 2 becomes cqqRespondent. Parameters 3
    // and 4 both receive the same identifier, so it matches either local_id or the remote `id`. If
    // that identifier is the local id of one row and the remote id of another, both rows are
    // updated.
    this.markQualifiedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The leading newline and spaces are only whitespace to SQLite and don't change the
        // statement. Raising local_last_updated here above local_last_pushed puts the row into
        // getActiveLeads; for example, writing 3000 over a pushed value of 2500 does so.
        final String _query = "\n        UPDATE leads\n        SET local_last_updated = ?, cqqRespondent = ?, qualified = 1\n        WHERE local_id = ? OR id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the shared DELETE inside its own transaction. If execution throws,
   * setTransactionSuccessful is skipped, so endTransaction rolls the delete back and the exception
   * propagates after the statement is released.
   */
  @Override
  public void deleteAll() {
    // This is Room's guard that a blocking call is not made while a suspending transaction is
    // open. It runs before anything is acquired, so a failure here leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    // Acquire sits outside the try, so a failed acquire leaves nothing to release. Once acquired,
    // the statement is returned in finally, which lets the next call reuse the compiled form.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the count is dropped here.
      // Callers therefore can't tell an empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, and the statement is handed back whether the
      // transaction committed or rolled back.
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Looks up one lead by local_id and returns it fully mapped, or null when no row matches. The
   * read runs without a transaction of its own.
   */
  @Override
  public Lead findById(final String id) {
    final String _sql = "SELECT * FROM leads WHERE local_id = ?";
    // Takes a pooled query object sized for one argument. The finally block returns it to the
    // pool, so it must not be kept or reused after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `local_id = NULL` matches nothing. findById(null) therefore
    // returns null rather than a lead without a local id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor isn't copied into memory first. No cancellation signal is
    // passed, so the query can't be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once before reading, and a missing column throws here.
      // That is stricter than leadFromCursor, which substitutes defaults, so a schema mismatch
      // fails at once instead of yielding partial leads.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The column named `id` holds the remote id and feeds the Lead's remote id; the local id
      // comes from local_id.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfLocalCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLocalLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_updated");
      final int _cursorIndexOfLocalLastPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_pushed");
      final int _cursorIndexOfRawScannedBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_scanned_badge_text");
      final int _cursorIndexOfReferenceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id_hash");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_code");
      final int _cursorIndexOfUnmatchedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched_count");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
      final int _cursorIndexOfTranscriptionFrontFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_front_file_id");
      final int _cursorIndexOfUnmatched = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched");
      final int _cursorIndexOfCqqAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqAnswers");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "home_phone");
      final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "work_phone");
      final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_phone");
      final int _cursorIndexOfHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "home_address");
      final int _cursorIndexOfWorkAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "work_address");
      final int _cursorIndexOfConsentGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "consentGiven");
      final int _cursorIndexOfCqqRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqRespondent");
      final int _cursorIndexOfThirdPartyCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartyCustomFields");
      final int _cursorIndexOfVeltaZoRequests = CursorUtil.getColumnIndexOrThrow(_cursor, "veltaZoRequests");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfQualified = CursorUtil.getColumnIndexOrThrow(_cursor, "qualified");
      final int _cursorIndexOfSearchFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_first_name");
      final int _cursorIndexOfSearchLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_last_name");
      final int _cursorIndexOfSearchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "search_title");
      final int _cursorIndexOfSearchCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "search_company");
      final int _cursorIndexOfSearchWorkCity = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_city");
      final int _cursorIndexOfSearchWorkState = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_state");
      final int _cursorIndexOfSearchWorkCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_country");
      final int _cursorIndexOfSortFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_first_name");
      final int _cursorIndexOfSortLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_last_name");
      final Lead _result;
      // Only the first row is mapped. If more than one row has this local_id, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        // Nullable integer columns are read into a boxed Long so that NULL stays distinct from 0
        // until toDate converts it.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLocalCreatedAt);
        }
        // toDate receives null for a NULL column. The Lead gets whatever that converter returns
        // for null.
        final Date _tmpLocalCreatedAt = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt = __converters.toDate(_tmp_1);
        final int _tmp_2;
        // source is read with getInt without a NULL check. A NULL in this column reads as 0, which
        // is then passed to entryTypeFromCode like any stored code.
        _tmp_2 = _cursor.getInt(_cursorIndexOfSource);
        final com.zenlavo.zenrazo.backend.services.lead.EntryType _tmpSource = __converters.entryTypeFromCode(_tmp_2);
        // Rating keeps NULL as null, and a stored value is narrowed to float by getFloat.
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        // The two sync timestamps are read as primitives, so a NULL would read as 0. When
        // local_last_updated is greater than local_last_pushed, the lead is one that
        // getActiveLeads would return.
        final long _tmpLocalLastUpdated;
        _tmpLocalLastUpdated = _cursor.getLong(_cursorIndexOfLocalLastUpdated);
        final long _tmpLocalLastPushed;
        _tmpLocalLastPushed = _cursor.getLong(_cursorIndexOfLocalLastPushed);
        final String _tmpRawScannedBadgeText;
        if (_cursor.isNull(_cursorIndexOfRawScannedBadgeText)) {
          _tmpRawScannedBadgeText = null;
        } else {
          _tmpRawScannedBadgeText = _cursor.getString(_cursorIndexOfRawScannedBadgeText);
        }
        final String _tmpReferenceIdHash;
        if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
          _tmpReferenceIdHash = null;
        } else {
          _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
        }
        final String _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDeviceCode;
        if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
          _tmpDeviceCode = null;
        } else {
          _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
        }
        final int _tmpUnmatchedCount;
        _tmpUnmatchedCount = _cursor.getInt(_cursorIndexOfUnmatchedCount);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTranscriptionStatus;
        if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
          _tmpTranscriptionStatus = null;
        } else {
          _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
        }
        final String _tmpTranscriptionFrontFileId;
        if (_cursor.isNull(_cursorIndexOfTranscriptionFrontFileId)) {
          _tmpTranscriptionFrontFileId = null;
        } else {
          _tmpTranscriptionFrontFileId = _cursor.getString(_cursorIndexOfTranscriptionFrontFileId);
        }
        // Boolean columns are read as int and compared with 0. A value of 1, or any other nonzero
        // value, gives true; 0 or NULL gives false.
        final boolean _tmpUnmatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUnmatched);
        _tmpUnmatched = _tmp_3 != 0;
        final String _tmpCqqAnswers;
        if (_cursor.isNull(_cursorIndexOfCqqAnswers)) {
          _tmpCqqAnswers = null;
        } else {
          _tmpCqqAnswers = _cursor.getString(_cursorIndexOfCqqAnswers);
        }
        final String _tmpBadge;
        if (_cursor.isNull(_cursorIndexOfBadge)) {
          _tmpBadge = null;
        } else {
          _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        }
        final String _tmpHomePhone;
        if (_cursor.isNull(_cursorIndexOfHomePhone)) {
          _tmpHomePhone = null;
        } else {
          _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
        }
        final String _tmpWorkPhone;
        if (_cursor.isNull(_cursorIndexOfWorkPhone)) {
          _tmpWorkPhone = null;
        } else {
          _tmpWorkPhone = _cursor.getString(_cursorIndexOfWorkPhone);
        }
        final String _tmpMobilePhone;
        if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
          _tmpMobilePhone = null;
        } else {
          _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
        }
        // The stored address text, or null for NULL, goes through decodeKind. The Address in the
        // Lead is whatever that converter builds, including for null input.
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHomeAddress)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHomeAddress);
        }
        final Address _tmpHomeAddress = __converters.decodeKind(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfWorkAddress)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfWorkAddress);
        }
        final Address _tmpWorkAddress = __converters.decodeKind(_tmp_5);
        final boolean _tmpConsentGiven;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConsentGiven);
        _tmpConsentGiven = _tmp_6 != 0;
        final String _tmpCqqRespondent;
        if (_cursor.isNull(_cursorIndexOfCqqRespondent)) {
          _tmpCqqRespondent = null;
        } else {
          _tmpCqqRespondent = _cursor.getString(_cursorIndexOfCqqRespondent);
        }
        final String _tmpThirdPartyCustomFields;
        if (_cursor.isNull(_cursorIndexOfThirdPartyCustomFields)) {
          _tmpThirdPartyCustomFields = null;
        } else {
          _tmpThirdPartyCustomFields = _cursor.getString(_cursorIndexOfThirdPartyCustomFields);
        }
        // The attachment text is passed to decodeList even when it is NULL. The Lead therefore
        // receives whatever list or null that converter returns for null input.
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfVeltaZoRequests)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfVeltaZoRequests);
        }
        final ArrayList<Attachment> _tmpVeltaZoRequests = __converters.decodeList(_tmp_7);
        final boolean _tmpDeleted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_8 != 0;
        final boolean _tmpQualified;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfQualified);
        _tmpQualified = _tmp_9 != 0;
        final String _tmpSearchFirstName;
        if (_cursor.isNull(_cursorIndexOfSearchFirstName)) {
          _tmpSearchFirstName = null;
        } else {
          _tmpSearchFirstName = _cursor.getString(_cursorIndexOfSearchFirstName);
        }
        final String _tmpSearchLastName;
        if (_cursor.isNull(_cursorIndexOfSearchLastName)) {
          _tmpSearchLastName = null;
        } else {
          _tmpSearchLastName = _cursor.getString(_cursorIndexOfSearchLastName);
        }
        final String _tmpSearchTitle;
        if (_cursor.isNull(_cursorIndexOfSearchTitle)) {
          _tmpSearchTitle = null;
        } else {
          _tmpSearchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        }
        final String _tmpSearchCompany;
        if (_cursor.isNull(_cursorIndexOfSearchCompany)) {
          _tmpSearchCompany = null;
        } else {
          _tmpSearchCompany = _cursor.getString(_cursorIndexOfSearchCompany);
        }
        final String _tmpSearchWorkCity;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCity)) {
          _tmpSearchWorkCity = null;
        } else {
          _tmpSearchWorkCity = _cursor.getString(_cursorIndexOfSearchWorkCity);
        }
        final String _tmpSearchWorkState;
        if (_cursor.isNull(_cursorIndexOfSearchWorkState)) {
          _tmpSearchWorkState = null;
        } else {
          _tmpSearchWorkState = _cursor.getString(_cursorIndexOfSearchWorkState);
        }
        final String _tmpSearchWorkCountry;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCountry)) {
          _tmpSearchWorkCountry = null;
        } else {
          _tmpSearchWorkCountry = _cursor.getString(_cursorIndexOfSearchWorkCountry);
        }
        final String _tmpSortFirstName;
        if (_cursor.isNull(_cursorIndexOfSortFirstName)) {
          _tmpSortFirstName = null;
        } else {
          _tmpSortFirstName = _cursor.getString(_cursorIndexOfSortFirstName);
        }
        final String _tmpSortLastName;
        if (_cursor.isNull(_cursorIndexOfSortLastName)) {
          _tmpSortLastName = null;
        } else {
          _tmpSortLastName = _cursor.getString(_cursorIndexOfSortLastName);
        }
        // The 48 arguments follow the constructor's parameter order, which matches the column
        // order of the INSERT. Adding a column means changing the INSERT text, bind(), every
        // reader in this class and leadFromCursor together.
        _result = new Lead(_tmpLocalId,_tmpRemoteId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpTitle,_tmpCompany,_tmpLocalCreatedAt,_tmpUpdatedAt,_tmpSource,_tmpRating,_tmpNotes,_tmpLocalLastUpdated,_tmpLocalLastPushed,_tmpRawScannedBadgeText,_tmpReferenceIdHash,_tmpReferenceId,_tmpAppointmentId,_tmpDeviceName,_tmpDeviceCode,_tmpUnmatchedCount,_tmpThumbnailUrl,_tmpTranscriptionStatus,_tmpTranscriptionFrontFileId,_tmpUnmatched,_tmpCqqAnswers,_tmpBadge,_tmpHomePhone,_tmpWorkPhone,_tmpMobilePhone,_tmpHomeAddress,_tmpWorkAddress,_tmpConsentGiven,_tmpCqqRespondent,_tmpThirdPartyCustomFields,_tmpVeltaZoRequests,_tmpDeleted,_tmpQualified,_tmpSearchFirstName,_tmpSearchLastName,_tmpSearchTitle,_tmpSearchCompany,_tmpSearchWorkCity,_tmpSearchWorkState,_tmpSearchWorkCountry,_tmpSortFirstName,_tmpSortLastName);
      } else {
        // No matching row yields null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally, so both are returned even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes appointmentId into appointment_id on the row whose local_id equals id, in a short
   * transaction of its own. local_last_updated is left as it is, so this change alone doesn't make
   * the lead show up in getActiveLeads.
   */
  @Override
  public void updateStatus(final String appointmentId, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateAppointmentStatement.acquire();
    int _argIndex = 1;
    if (appointmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appointmentId);
    }
    // Positions follow the SQL text: the appointment id first, the local id second. Swapping them
    // would look for a row whose local_id is the appointment id.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The single UPDATE gets its own transaction. When the caller already holds one, this one
    // nests inside it and only commits with the outer transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally after the transaction ends, so the next updateStatus
      // can reuse the compiled form.
      updateAppointmentStatement.release(_stmt);
    }
  }

  /**
   * Writes status into transcription_front_file_id and url into thumbnail_url on the row whose
   * local_id is id. A non-null status takes the lead out of getAllLeads, and a non-null url puts
   * it into getPendingLeads. Passing null for either clears that column.
   */
  @Override
  public void updateField(final String id, final String status, final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateTranscriptionStatement.acquire();
    int _argIndex = 1;
    // Binding order differs from the signature: status fills the first placeholder and url the
    // second, while id, though first in the signature, fills the third.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Both columns change in one statement. If execution fails, the success flag is never set, and
    // both keep their earlier values.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      updateTranscriptionStatement.release(_stmt);
    }
  }

  /**
   * Counts leads that are not flagged deleted and whose attendee consent is 1 or absent. The
   * consent is looked up by reference_id_hash in encrypted_attendees, and a lead with no attendee
   * row, or with a NULL hash, counts through the IFNULL default of 1.
   */
  @Override
  public int countPending() {
    // The LEFT JOIN keeps every lead, and IFNULL turns a missing attendee into consent 1. The
    // count is over joined rows, so a lead whose hash matches two consenting attendee rows counts
    // twice. For example, three non-deleted leads, one without an attendee row, one with
    // consentGiven 1 and one with consentGiven 0, give 2.
    final String _sql = "\n        SELECT COUNT(*)\n        FROM\n        (SELECT a.*,\n        IFNULL(encrypted_attendees.consentGiven, 1) AS attendeeConsentGiven\n        FROM leads AS a\n        LEFT JOIN encrypted_attendees ON a.reference_id_hash = encrypted_attendees.reference_id_hash\n        WHERE attendeeConsentGiven = 1 AND deleted = 0)\n    ";
    // The query has no placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, holding 0. The else branch only covers a
      // cursor that comes back with no rows at all.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column and holds the count.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Opens a transaction, hands this DAO and all three arguments to DefaultImpls.searchLeads, and
   * commits only if that call returns normally. Any queries the delegate runs through this DAO
   * take part in that transaction and see one consistent state.
   */
  @Override
  public List<Lead> searchLeads(final String input, final String orderByClause,
      final boolean prefixMatch) {
    // begin comes before the try, so endTransaction in finally runs only for a transaction that
    // actually began.
    __db.beginTransaction();
    try {
      // orderByClause and prefixMatch are passed through untouched; what they do to the search is
      // decided inside DefaultImpls.
      List<Lead> _result = DefaultImpls.searchLeads(this, input, orderByClause, prefixMatch);
      // The transaction is marked successful only after the delegate returns. An exception skips
      // this, so endTransaction rolls back and the exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Under Android's nested transactions, a beginTransaction the delegate makes inside this one
      // commits only when this one does. If any inner level ends without success, the whole
      // transaction is rolled back here.
      __db.endTransaction();
    }
  }

  /**
   * Runs a query built by the caller and maps each row with leadFromCursor. Projections that leave
   * out lead columns therefore still produce Lead objects, with defaults in the missing fields.
   */
  @Override
  public List<Lead> findByQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query object goes to SQLite as it is: its SQL and arguments are whatever the
    // caller built. This method doesn't release it.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the row count up front. An empty result gives an empty list, not
      // null.
      final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lead _item;
        // leadFromCursor reads by column name, not position, so the order of columns in the
        // caller's projection doesn't matter.
        _item = leadFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the query stays owned by the caller.
      _cursor.close();
    }
  }

  /**
   * Counts rows with deleted = 0. Rows flagged 1, or any other nonzero value, are left out, and so
   * is a NULL in deleted, because `NULL = 0` is not true.
   */
  @Override
  public int getCount() {
    // Unlike countPending, this count ignores attendee consent and joins nothing.
    final String _sql = "SELECT COUNT(*) FROM leads WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so an empty table gives 0 through the stored count, not through
      // the else branch.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs DefaultImpls.saveRemoteLeads with this DAO, the encryptor and the leads inside one
   * transaction. If it throws partway, every write it made through this database is rolled back
   * together.
   */
  @Override
  public void saveRemoteLeads(final Encryptor encryptor, final RemoteLead... leads) {
    // The transaction opens before the delegate is called, so single-statement methods it calls on
    // this DAO become nested transactions that commit only with this one.
    __db.beginTransaction();
    try {
      // The varargs array is passed on unchanged. A call with no leads still opens and commits a
      // transaction, with whatever the delegate does for an empty array.
      DefaultImpls.saveRemoteLeads(this, encryptor, leads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns leads joined to lead_associated_data rows with data_type 1 whose
   * transcription_front_file_id is still NULL. A lead appears once per matching associated row,
   * and a lead with no such row doesn't appear.
   */
  @Override
  public List<Lead> getAllLeads() {
    // SELECT * over the join returns the columns of both tables. The mapping below looks up only
    // lead column names, and the remaining associated-data columns are not read.
    final String _sql = "\n            SELECT * FROM leads INNER JOIN lead_associated_data ON lead_associated_data.lead_local_id = leads.local_id\n            WHERE leads.transcription_front_file_id IS NULL AND lead_associated_data.data_type = 1\n            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop. A lead column missing from the
      // join result would throw here instead of producing defaults.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfLocalCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLocalLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_updated");
      final int _cursorIndexOfLocalLastPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_pushed");
      final int _cursorIndexOfRawScannedBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_scanned_badge_text");
      final int _cursorIndexOfReferenceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id_hash");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_code");
      final int _cursorIndexOfUnmatchedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched_count");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
      final int _cursorIndexOfTranscriptionFrontFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_front_file_id");
      final int _cursorIndexOfUnmatched = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched");
      final int _cursorIndexOfCqqAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqAnswers");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "home_phone");
      final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "work_phone");
      final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_phone");
      final int _cursorIndexOfHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "home_address");
      final int _cursorIndexOfWorkAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "work_address");
      final int _cursorIndexOfConsentGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "consentGiven");
      final int _cursorIndexOfCqqRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqRespondent");
      final int _cursorIndexOfThirdPartyCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartyCustomFields");
      final int _cursorIndexOfVeltaZoRequests = CursorUtil.getColumnIndexOrThrow(_cursor, "veltaZoRequests");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfQualified = CursorUtil.getColumnIndexOrThrow(_cursor, "qualified");
      final int _cursorIndexOfSearchFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_first_name");
      final int _cursorIndexOfSearchLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_last_name");
      final int _cursorIndexOfSearchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "search_title");
      final int _cursorIndexOfSearchCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "search_company");
      final int _cursorIndexOfSearchWorkCity = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_city");
      final int _cursorIndexOfSearchWorkState = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_state");
      final int _cursorIndexOfSearchWorkCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_country");
      final int _cursorIndexOfSortFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_first_name");
      final int _cursorIndexOfSortLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_last_name");
      // The list is sized to the joined row count, which can exceed the number of distinct leads.
      final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and an empty
      // cursor skips the loop entirely.
      while(_cursor.moveToNext()) {
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLocalCreatedAt);
        }
        final Date _tmpLocalCreatedAt = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt = __converters.toDate(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSource);
        final com.zenlavo.zenrazo.backend.services.lead.EntryType _tmpSource = __converters.entryTypeFromCode(_tmp_2);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final long _tmpLocalLastUpdated;
        _tmpLocalLastUpdated = _cursor.getLong(_cursorIndexOfLocalLastUpdated);
        final long _tmpLocalLastPushed;
        _tmpLocalLastPushed = _cursor.getLong(_cursorIndexOfLocalLastPushed);
        final String _tmpRawScannedBadgeText;
        if (_cursor.isNull(_cursorIndexOfRawScannedBadgeText)) {
          _tmpRawScannedBadgeText = null;
        } else {
          _tmpRawScannedBadgeText = _cursor.getString(_cursorIndexOfRawScannedBadgeText);
        }
        final String _tmpReferenceIdHash;
        if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
          _tmpReferenceIdHash = null;
        } else {
          _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
        }
        final String _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDeviceCode;
        if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
          _tmpDeviceCode = null;
        } else {
          _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
        }
        final int _tmpUnmatchedCount;
        _tmpUnmatchedCount = _cursor.getInt(_cursorIndexOfUnmatchedCount);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTranscriptionStatus;
        if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
          _tmpTranscriptionStatus = null;
        } else {
          _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
        }
        final String _tmpTranscriptionFrontFileId;
        // The WHERE clause requires this column to be NULL, so every lead returned here carries a
        // null front file id.
        if (_cursor.isNull(_cursorIndexOfTranscriptionFrontFileId)) {
          _tmpTranscriptionFrontFileId = null;
        } else {
          _tmpTranscriptionFrontFileId = _cursor.getString(_cursorIndexOfTranscriptionFrontFileId);
        }
        final boolean _tmpUnmatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUnmatched);
        _tmpUnmatched = _tmp_3 != 0;
        final String _tmpCqqAnswers;
        if (_cursor.isNull(_cursorIndexOfCqqAnswers)) {
          _tmpCqqAnswers = null;
        } else {
          _tmpCqqAnswers = _cursor.getString(_cursorIndexOfCqqAnswers);
        }
        final String _tmpBadge;
        if (_cursor.isNull(_cursorIndexOfBadge)) {
          _tmpBadge = null;
        } else {
          _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        }
        final String _tmpHomePhone;
        if (_cursor.isNull(_cursorIndexOfHomePhone)) {
          _tmpHomePhone = null;
        } else {
          _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
        }
        final String _tmpWorkPhone;
        if (_cursor.isNull(_cursorIndexOfWorkPhone)) {
          _tmpWorkPhone = null;
        } else {
          _tmpWorkPhone = _cursor.getString(_cursorIndexOfWorkPhone);
        }
        final String _tmpMobilePhone;
        if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
          _tmpMobilePhone = null;
        } else {
          _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHomeAddress)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHomeAddress);
        }
        final Address _tmpHomeAddress = __converters.decodeKind(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfWorkAddress)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfWorkAddress);
        }
        final Address _tmpWorkAddress = __converters.decodeKind(_tmp_5);
        final boolean _tmpConsentGiven;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConsentGiven);
        _tmpConsentGiven = _tmp_6 != 0;
        final String _tmpCqqRespondent;
        if (_cursor.isNull(_cursorIndexOfCqqRespondent)) {
          _tmpCqqRespondent = null;
        } else {
          _tmpCqqRespondent = _cursor.getString(_cursorIndexOfCqqRespondent);
        }
        final String _tmpThirdPartyCustomFields;
        if (_cursor.isNull(_cursorIndexOfThirdPartyCustomFields)) {
          _tmpThirdPartyCustomFields = null;
        } else {
          _tmpThirdPartyCustomFields = _cursor.getString(_cursorIndexOfThirdPartyCustomFields);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfVeltaZoRequests)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfVeltaZoRequests);
        }
        final ArrayList<Attachment> _tmpVeltaZoRequests = __converters.decodeList(_tmp_7);
        final boolean _tmpDeleted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_8 != 0;
        final boolean _tmpQualified;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfQualified);
        _tmpQualified = _tmp_9 != 0;
        final String _tmpSearchFirstName;
        if (_cursor.isNull(_cursorIndexOfSearchFirstName)) {
          _tmpSearchFirstName = null;
        } else {
          _tmpSearchFirstName = _cursor.getString(_cursorIndexOfSearchFirstName);
        }
        final String _tmpSearchLastName;
        if (_cursor.isNull(_cursorIndexOfSearchLastName)) {
          _tmpSearchLastName = null;
        } else {
          _tmpSearchLastName = _cursor.getString(_cursorIndexOfSearchLastName);
        }
        final String _tmpSearchTitle;
        if (_cursor.isNull(_cursorIndexOfSearchTitle)) {
          _tmpSearchTitle = null;
        } else {
          _tmpSearchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        }
        final String _tmpSearchCompany;
        if (_cursor.isNull(_cursorIndexOfSearchCompany)) {
          _tmpSearchCompany = null;
        } else {
          _tmpSearchCompany = _cursor.getString(_cursorIndexOfSearchCompany);
        }
        final String _tmpSearchWorkCity;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCity)) {
          _tmpSearchWorkCity = null;
        } else {
          _tmpSearchWorkCity = _cursor.getString(_cursorIndexOfSearchWorkCity);
        }
        final String _tmpSearchWorkState;
        if (_cursor.isNull(_cursorIndexOfSearchWorkState)) {
          _tmpSearchWorkState = null;
        } else {
          _tmpSearchWorkState = _cursor.getString(_cursorIndexOfSearchWorkState);
        }
        final String _tmpSearchWorkCountry;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCountry)) {
          _tmpSearchWorkCountry = null;
        } else {
          _tmpSearchWorkCountry = _cursor.getString(_cursorIndexOfSearchWorkCountry);
        }
        final String _tmpSortFirstName;
        if (_cursor.isNull(_cursorIndexOfSortFirstName)) {
          _tmpSortFirstName = null;
        } else {
          _tmpSortFirstName = _cursor.getString(_cursorIndexOfSortFirstName);
        }
        final String _tmpSortLastName;
        if (_cursor.isNull(_cursorIndexOfSortLastName)) {
          _tmpSortLastName = null;
        } else {
          _tmpSortLastName = _cursor.getString(_cursorIndexOfSortLastName);
        }
        final Lead _item;
        // Each joined row builds a separate Lead. A lead with two matching associated rows
        // therefore appears twice, with identical field values.
        _item = new Lead(_tmpLocalId,_tmpRemoteId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpTitle,_tmpCompany,_tmpLocalCreatedAt,_tmpUpdatedAt,_tmpSource,_tmpRating,_tmpNotes,_tmpLocalLastUpdated,_tmpLocalLastPushed,_tmpRawScannedBadgeText,_tmpReferenceIdHash,_tmpReferenceId,_tmpAppointmentId,_tmpDeviceName,_tmpDeviceCode,_tmpUnmatchedCount,_tmpThumbnailUrl,_tmpTranscriptionStatus,_tmpTranscriptionFrontFileId,_tmpUnmatched,_tmpCqqAnswers,_tmpBadge,_tmpHomePhone,_tmpWorkPhone,_tmpMobilePhone,_tmpHomeAddress,_tmpWorkAddress,_tmpConsentGiven,_tmpCqqRespondent,_tmpThirdPartyCustomFields,_tmpVeltaZoRequests,_tmpDeleted,_tmpQualified,_tmpSearchFirstName,_tmpSearchLastName,_tmpSearchTitle,_tmpSearchCompany,_tmpSearchWorkCity,_tmpSearchWorkState,_tmpSearchWorkCountry,_tmpSortFirstName,_tmpSortLastName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns leads edited since their last recorded push: those whose local_last_updated is
   * strictly greater than local_last_pushed. Equal values don't count, so once setUpdatedDate
   * stores a push time at or after the last edit, the lead drops out.
   */
  @Override
  public List<Lead> getActiveLeads() {
    // There is no filter on deleted, so a lead flagged deleted but edited after its last push is
    // returned too. For example, updated 1500 and pushed 1000 is returned, while updated 1500 and
    // pushed 1500 is not.
    final String _sql = "SELECT * FROM leads WHERE local_last_updated > local_last_pushed";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once per query, not per row, so the loop only does positional reads.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfLocalCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLocalLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_updated");
      final int _cursorIndexOfLocalLastPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_pushed");
      final int _cursorIndexOfRawScannedBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_scanned_badge_text");
      final int _cursorIndexOfReferenceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id_hash");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_code");
      final int _cursorIndexOfUnmatchedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched_count");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
      final int _cursorIndexOfTranscriptionFrontFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_front_file_id");
      final int _cursorIndexOfUnmatched = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched");
      final int _cursorIndexOfCqqAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqAnswers");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "home_phone");
      final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "work_phone");
      final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_phone");
      final int _cursorIndexOfHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "home_address");
      final int _cursorIndexOfWorkAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "work_address");
      final int _cursorIndexOfConsentGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "consentGiven");
      final int _cursorIndexOfCqqRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqRespondent");
      final int _cursorIndexOfThirdPartyCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartyCustomFields");
      final int _cursorIndexOfVeltaZoRequests = CursorUtil.getColumnIndexOrThrow(_cursor, "veltaZoRequests");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfQualified = CursorUtil.getColumnIndexOrThrow(_cursor, "qualified");
      final int _cursorIndexOfSearchFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_first_name");
      final int _cursorIndexOfSearchLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_last_name");
      final int _cursorIndexOfSearchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "search_title");
      final int _cursorIndexOfSearchCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "search_company");
      final int _cursorIndexOfSearchWorkCity = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_city");
      final int _cursorIndexOfSearchWorkState = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_state");
      final int _cursorIndexOfSearchWorkCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_country");
      final int _cursorIndexOfSortFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_first_name");
      final int _cursorIndexOfSortLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_last_name");
      // An empty result gives an empty list, not null.
      final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
      // Rows come back in whatever order SQLite produces, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLocalCreatedAt);
        }
        final Date _tmpLocalCreatedAt = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt = __converters.toDate(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSource);
        final com.zenlavo.zenrazo.backend.services.lead.EntryType _tmpSource = __converters.entryTypeFromCode(_tmp_2);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final long _tmpLocalLastUpdated;
        // For every row read here, local_last_updated is greater than local_last_pushed, because
        // the WHERE clause guarantees it. A NULL in either column makes the comparison unknown, so
        // such rows are not returned.
        _tmpLocalLastUpdated = _cursor.getLong(_cursorIndexOfLocalLastUpdated);
        final long _tmpLocalLastPushed;
        _tmpLocalLastPushed = _cursor.getLong(_cursorIndexOfLocalLastPushed);
        final String _tmpRawScannedBadgeText;
        if (_cursor.isNull(_cursorIndexOfRawScannedBadgeText)) {
          _tmpRawScannedBadgeText = null;
        } else {
          _tmpRawScannedBadgeText = _cursor.getString(_cursorIndexOfRawScannedBadgeText);
        }
        final String _tmpReferenceIdHash;
        if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
          _tmpReferenceIdHash = null;
        } else {
          _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
        }
        final String _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDeviceCode;
        if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
          _tmpDeviceCode = null;
        } else {
          _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
        }
        final int _tmpUnmatchedCount;
        _tmpUnmatchedCount = _cursor.getInt(_cursorIndexOfUnmatchedCount);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTranscriptionStatus;
        if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
          _tmpTranscriptionStatus = null;
        } else {
          _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
        }
        final String _tmpTranscriptionFrontFileId;
        if (_cursor.isNull(_cursorIndexOfTranscriptionFrontFileId)) {
          _tmpTranscriptionFrontFileId = null;
        } else {
          _tmpTranscriptionFrontFileId = _cursor.getString(_cursorIndexOfTranscriptionFrontFileId);
        }
        final boolean _tmpUnmatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUnmatched);
        _tmpUnmatched = _tmp_3 != 0;
        final String _tmpCqqAnswers;
        if (_cursor.isNull(_cursorIndexOfCqqAnswers)) {
          _tmpCqqAnswers = null;
        } else {
          _tmpCqqAnswers = _cursor.getString(_cursorIndexOfCqqAnswers);
        }
        final String _tmpBadge;
        if (_cursor.isNull(_cursorIndexOfBadge)) {
          _tmpBadge = null;
        } else {
          _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        }
        final String _tmpHomePhone;
        if (_cursor.isNull(_cursorIndexOfHomePhone)) {
          _tmpHomePhone = null;
        } else {
          _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
        }
        final String _tmpWorkPhone;
        if (_cursor.isNull(_cursorIndexOfWorkPhone)) {
          _tmpWorkPhone = null;
        } else {
          _tmpWorkPhone = _cursor.getString(_cursorIndexOfWorkPhone);
        }
        final String _tmpMobilePhone;
        if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
          _tmpMobilePhone = null;
        } else {
          _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHomeAddress)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHomeAddress);
        }
        final Address _tmpHomeAddress = __converters.decodeKind(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfWorkAddress)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfWorkAddress);
        }
        final Address _tmpWorkAddress = __converters.decodeKind(_tmp_5);
        final boolean _tmpConsentGiven;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConsentGiven);
        _tmpConsentGiven = _tmp_6 != 0;
        final String _tmpCqqRespondent;
        if (_cursor.isNull(_cursorIndexOfCqqRespondent)) {
          _tmpCqqRespondent = null;
        } else {
          _tmpCqqRespondent = _cursor.getString(_cursorIndexOfCqqRespondent);
        }
        final String _tmpThirdPartyCustomFields;
        if (_cursor.isNull(_cursorIndexOfThirdPartyCustomFields)) {
          _tmpThirdPartyCustomFields = null;
        } else {
          _tmpThirdPartyCustomFields = _cursor.getString(_cursorIndexOfThirdPartyCustomFields);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfVeltaZoRequests)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfVeltaZoRequests);
        }
        final ArrayList<Attachment> _tmpVeltaZoRequests = __converters.decodeList(_tmp_7);
        final boolean _tmpDeleted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_8 != 0;
        final boolean _tmpQualified;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfQualified);
        _tmpQualified = _tmp_9 != 0;
        final String _tmpSearchFirstName;
        if (_cursor.isNull(_cursorIndexOfSearchFirstName)) {
          _tmpSearchFirstName = null;
        } else {
          _tmpSearchFirstName = _cursor.getString(_cursorIndexOfSearchFirstName);
        }
        final String _tmpSearchLastName;
        if (_cursor.isNull(_cursorIndexOfSearchLastName)) {
          _tmpSearchLastName = null;
        } else {
          _tmpSearchLastName = _cursor.getString(_cursorIndexOfSearchLastName);
        }
        final String _tmpSearchTitle;
        if (_cursor.isNull(_cursorIndexOfSearchTitle)) {
          _tmpSearchTitle = null;
        } else {
          _tmpSearchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        }
        final String _tmpSearchCompany;
        if (_cursor.isNull(_cursorIndexOfSearchCompany)) {
          _tmpSearchCompany = null;
        } else {
          _tmpSearchCompany = _cursor.getString(_cursorIndexOfSearchCompany);
        }
        final String _tmpSearchWorkCity;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCity)) {
          _tmpSearchWorkCity = null;
        } else {
          _tmpSearchWorkCity = _cursor.getString(_cursorIndexOfSearchWorkCity);
        }
        final String _tmpSearchWorkState;
        if (_cursor.isNull(_cursorIndexOfSearchWorkState)) {
          _tmpSearchWorkState = null;
        } else {
          _tmpSearchWorkState = _cursor.getString(_cursorIndexOfSearchWorkState);
        }
        final String _tmpSearchWorkCountry;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCountry)) {
          _tmpSearchWorkCountry = null;
        } else {
          _tmpSearchWorkCountry = _cursor.getString(_cursorIndexOfSearchWorkCountry);
        }
        final String _tmpSortFirstName;
        if (_cursor.isNull(_cursorIndexOfSortFirstName)) {
          _tmpSortFirstName = null;
        } else {
          _tmpSortFirstName = _cursor.getString(_cursorIndexOfSortFirstName);
        }
        final String _tmpSortLastName;
        if (_cursor.isNull(_cursorIndexOfSortLastName)) {
          _tmpSortLastName = null;
        } else {
          _tmpSortLastName = _cursor.getString(_cursorIndexOfSortLastName);
        }
        final Lead _item;
        _item = new Lead(_tmpLocalId,_tmpRemoteId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpTitle,_tmpCompany,_tmpLocalCreatedAt,_tmpUpdatedAt,_tmpSource,_tmpRating,_tmpNotes,_tmpLocalLastUpdated,_tmpLocalLastPushed,_tmpRawScannedBadgeText,_tmpReferenceIdHash,_tmpReferenceId,_tmpAppointmentId,_tmpDeviceName,_tmpDeviceCode,_tmpUnmatchedCount,_tmpThumbnailUrl,_tmpTranscriptionStatus,_tmpTranscriptionFrontFileId,_tmpUnmatched,_tmpCqqAnswers,_tmpBadge,_tmpHomePhone,_tmpWorkPhone,_tmpMobilePhone,_tmpHomeAddress,_tmpWorkAddress,_tmpConsentGiven,_tmpCqqRespondent,_tmpThirdPartyCustomFields,_tmpVeltaZoRequests,_tmpDeleted,_tmpQualified,_tmpSearchFirstName,_tmpSearchLastName,_tmpSearchTitle,_tmpSearchCompany,_tmpSearchWorkCity,_tmpSearchWorkState,_tmpSearchWorkCountry,_tmpSortFirstName,_tmpSortLastName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the remote id into `id` and updatedAt into updated_date on the row whose local_id is
   * localId. local_last_updated is not changed, so this alone doesn't put the lead into
   * getActiveLeads.
   */
  @Override
  public void updateLeadTimestamp(final String id, final Date updatedAt, final String localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateIdStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // The Date is converted with the same toEpochMillis the insert adapter uses, and a null result
    // is stored as NULL in updated_date.
    final Long _tmp = __converters.toEpochMillis(updatedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    // The update runs in its own transaction. Called inside an outer transaction, it nests and
    // commits only with that one.
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a localId that matches nothing leaves the table
      // unchanged with no signal to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      updateIdStatement.release(_stmt);
    }
  }

  /**
   * Hands the leads to DefaultImpls.insertLeads inside one transaction, so whatever the delegate
   * writes is committed together or not at all.
   */
  @Override
  public void insertLeads(final Lead... leads) {
    // Because the delegate receives this DAO, any single-statement method it calls here opens a
    // nested transaction that commits only when this one does.
    __db.beginTransaction();
    try {
      DefaultImpls.insertLeads(this, leads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Calls DefaultImpls.updateLeadTimestamps with the list and the map inside one transaction, so
   * every change it makes is committed together or rolled back together.
   */
  @Override
  public void restoreUpdatedDates(final List<RemoteLead> leads, final Map<String, Long> dates) {
    // The map's String keys and Long values are passed untouched; what they mean is decided by the
    // delegate.
    __db.beginTransaction();
    try {
      DefaultImpls.updateLeadTimestamps(this, leads, dates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every given lead through the INSERT OR REPLACE adapter in one transaction. A lead whose
   * key collides with a stored row replaces it whole, and a lead with no collision is added as a
   * new row, so this acts as an upsert.
   */
  @Override
  public void updateLeads(final Lead... leads) {
    // The guard runs first, so a call from inside a suspending transaction fails before any row is
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert binds and executes once per lead, in array order. If a later lead fails, the
      // earlier ones from the same call are rolled back with it. An empty array writes nothing.
      insertionAdapter.insert(leads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Records a push by setting local_last_pushed to date on the row whose local_id is id, but only
   * when its local_last_updated is at most date. An edit made after the push time therefore keeps
   * the lead in getActiveLeads.
   */
  @Override
  public void setUpdatedDate(final long date, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLastPushedStatement.acquire();
    int _argIndex = 1;
    // date is bound twice: as the new local_last_pushed value and as the upper bound for
    // local_last_updated. Because the same number fills both, the condition tests exactly the
    // moment being stored.
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, date);
    __db.beginTransaction();
    try {
      // When the timestamp condition fails, the statement still succeeds and commits, with zero
      // rows changed. Callers get no indication of which case happened.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      updateLastPushedStatement.release(_stmt);
    }
  }

  /**
   * Follows the same path as findByQuery: the caller's query runs directly, and every row goes
   * through leadFromCursor, which tolerates missing columns.
   */
  @Override
  public List<Lead> queryLeadsRaw(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // No pooled query is acquired here, so the finally block only closes the cursor.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lead _item;
        _item = leadFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns every lead with a non-null thumbnail_url, deleted or not. updateField is the method in
   * this class that sets or clears that column on its own.
   */
  @Override
  public List<Lead> getPendingLeads() {
    // IS NOT NULL is the only condition; the stored value itself is not checked.
    final String _sql = "SELECT * FROM leads WHERE thumbnail_url IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Missing lead columns throw during this index lookup, before any row is read.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfLocalCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLocalLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_updated");
      final int _cursorIndexOfLocalLastPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_pushed");
      final int _cursorIndexOfRawScannedBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_scanned_badge_text");
      final int _cursorIndexOfReferenceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id_hash");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_code");
      final int _cursorIndexOfUnmatchedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched_count");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
      final int _cursorIndexOfTranscriptionFrontFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_front_file_id");
      final int _cursorIndexOfUnmatched = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched");
      final int _cursorIndexOfCqqAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqAnswers");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "home_phone");
      final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "work_phone");
      final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_phone");
      final int _cursorIndexOfHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "home_address");
      final int _cursorIndexOfWorkAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "work_address");
      final int _cursorIndexOfConsentGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "consentGiven");
      final int _cursorIndexOfCqqRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqRespondent");
      final int _cursorIndexOfThirdPartyCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartyCustomFields");
      final int _cursorIndexOfVeltaZoRequests = CursorUtil.getColumnIndexOrThrow(_cursor, "veltaZoRequests");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfQualified = CursorUtil.getColumnIndexOrThrow(_cursor, "qualified");
      final int _cursorIndexOfSearchFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_first_name");
      final int _cursorIndexOfSearchLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_last_name");
      final int _cursorIndexOfSearchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "search_title");
      final int _cursorIndexOfSearchCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "search_company");
      final int _cursorIndexOfSearchWorkCity = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_city");
      final int _cursorIndexOfSearchWorkState = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_state");
      final int _cursorIndexOfSearchWorkCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_country");
      final int _cursorIndexOfSortFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_first_name");
      final int _cursorIndexOfSortLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_last_name");
      final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
      // Each row becomes one Lead, so the result holds exactly as many leads as rows matched.
      while(_cursor.moveToNext()) {
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLocalCreatedAt);
        }
        final Date _tmpLocalCreatedAt = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt = __converters.toDate(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSource);
        final com.zenlavo.zenrazo.backend.services.lead.EntryType _tmpSource = __converters.entryTypeFromCode(_tmp_2);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final long _tmpLocalLastUpdated;
        _tmpLocalLastUpdated = _cursor.getLong(_cursorIndexOfLocalLastUpdated);
        final long _tmpLocalLastPushed;
        _tmpLocalLastPushed = _cursor.getLong(_cursorIndexOfLocalLastPushed);
        final String _tmpRawScannedBadgeText;
        if (_cursor.isNull(_cursorIndexOfRawScannedBadgeText)) {
          _tmpRawScannedBadgeText = null;
        } else {
          _tmpRawScannedBadgeText = _cursor.getString(_cursorIndexOfRawScannedBadgeText);
        }
        final String _tmpReferenceIdHash;
        if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
          _tmpReferenceIdHash = null;
        } else {
          _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
        }
        final String _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDeviceCode;
        if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
          _tmpDeviceCode = null;
        } else {
          _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
        }
        final int _tmpUnmatchedCount;
        _tmpUnmatchedCount = _cursor.getInt(_cursorIndexOfUnmatchedCount);
        final String _tmpThumbnailUrl;
        // Given the WHERE clause, thumbnail_url is never NULL on these rows, so this branch always
        // reads the stored string.
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTranscriptionStatus;
        if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
          _tmpTranscriptionStatus = null;
        } else {
          _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
        }
        final String _tmpTranscriptionFrontFileId;
        if (_cursor.isNull(_cursorIndexOfTranscriptionFrontFileId)) {
          _tmpTranscriptionFrontFileId = null;
        } else {
          _tmpTranscriptionFrontFileId = _cursor.getString(_cursorIndexOfTranscriptionFrontFileId);
        }
        final boolean _tmpUnmatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUnmatched);
        _tmpUnmatched = _tmp_3 != 0;
        final String _tmpCqqAnswers;
        if (_cursor.isNull(_cursorIndexOfCqqAnswers)) {
          _tmpCqqAnswers = null;
        } else {
          _tmpCqqAnswers = _cursor.getString(_cursorIndexOfCqqAnswers);
        }
        final String _tmpBadge;
        if (_cursor.isNull(_cursorIndexOfBadge)) {
          _tmpBadge = null;
        } else {
          _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        }
        final String _tmpHomePhone;
        if (_cursor.isNull(_cursorIndexOfHomePhone)) {
          _tmpHomePhone = null;
        } else {
          _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
        }
        final String _tmpWorkPhone;
        if (_cursor.isNull(_cursorIndexOfWorkPhone)) {
          _tmpWorkPhone = null;
        } else {
          _tmpWorkPhone = _cursor.getString(_cursorIndexOfWorkPhone);
        }
        final String _tmpMobilePhone;
        if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
          _tmpMobilePhone = null;
        } else {
          _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHomeAddress)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHomeAddress);
        }
        final Address _tmpHomeAddress = __converters.decodeKind(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfWorkAddress)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfWorkAddress);
        }
        final Address _tmpWorkAddress = __converters.decodeKind(_tmp_5);
        final boolean _tmpConsentGiven;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConsentGiven);
        _tmpConsentGiven = _tmp_6 != 0;
        final String _tmpCqqRespondent;
        if (_cursor.isNull(_cursorIndexOfCqqRespondent)) {
          _tmpCqqRespondent = null;
        } else {
          _tmpCqqRespondent = _cursor.getString(_cursorIndexOfCqqRespondent);
        }
        final String _tmpThirdPartyCustomFields;
        if (_cursor.isNull(_cursorIndexOfThirdPartyCustomFields)) {
          _tmpThirdPartyCustomFields = null;
        } else {
          _tmpThirdPartyCustomFields = _cursor.getString(_cursorIndexOfThirdPartyCustomFields);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfVeltaZoRequests)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfVeltaZoRequests);
        }
        final ArrayList<Attachment> _tmpVeltaZoRequests = __converters.decodeList(_tmp_7);
        final boolean _tmpDeleted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_8 != 0;
        final boolean _tmpQualified;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfQualified);
        _tmpQualified = _tmp_9 != 0;
        final String _tmpSearchFirstName;
        if (_cursor.isNull(_cursorIndexOfSearchFirstName)) {
          _tmpSearchFirstName = null;
        } else {
          _tmpSearchFirstName = _cursor.getString(_cursorIndexOfSearchFirstName);
        }
        final String _tmpSearchLastName;
        if (_cursor.isNull(_cursorIndexOfSearchLastName)) {
          _tmpSearchLastName = null;
        } else {
          _tmpSearchLastName = _cursor.getString(_cursorIndexOfSearchLastName);
        }
        final String _tmpSearchTitle;
        if (_cursor.isNull(_cursorIndexOfSearchTitle)) {
          _tmpSearchTitle = null;
        } else {
          _tmpSearchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        }
        final String _tmpSearchCompany;
        if (_cursor.isNull(_cursorIndexOfSearchCompany)) {
          _tmpSearchCompany = null;
        } else {
          _tmpSearchCompany = _cursor.getString(_cursorIndexOfSearchCompany);
        }
        final String _tmpSearchWorkCity;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCity)) {
          _tmpSearchWorkCity = null;
        } else {
          _tmpSearchWorkCity = _cursor.getString(_cursorIndexOfSearchWorkCity);
        }
        final String _tmpSearchWorkState;
        if (_cursor.isNull(_cursorIndexOfSearchWorkState)) {
          _tmpSearchWorkState = null;
        } else {
          _tmpSearchWorkState = _cursor.getString(_cursorIndexOfSearchWorkState);
        }
        final String _tmpSearchWorkCountry;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCountry)) {
          _tmpSearchWorkCountry = null;
        } else {
          _tmpSearchWorkCountry = _cursor.getString(_cursorIndexOfSearchWorkCountry);
        }
        final String _tmpSortFirstName;
        if (_cursor.isNull(_cursorIndexOfSortFirstName)) {
          _tmpSortFirstName = null;
        } else {
          _tmpSortFirstName = _cursor.getString(_cursorIndexOfSortFirstName);
        }
        final String _tmpSortLastName;
        if (_cursor.isNull(_cursorIndexOfSortLastName)) {
          _tmpSortLastName = null;
        } else {
          _tmpSortLastName = _cursor.getString(_cursorIndexOfSortLastName);
        }
        final Lead _item;
        _item = new Lead(_tmpLocalId,_tmpRemoteId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpTitle,_tmpCompany,_tmpLocalCreatedAt,_tmpUpdatedAt,_tmpSource,_tmpRating,_tmpNotes,_tmpLocalLastUpdated,_tmpLocalLastPushed,_tmpRawScannedBadgeText,_tmpReferenceIdHash,_tmpReferenceId,_tmpAppointmentId,_tmpDeviceName,_tmpDeviceCode,_tmpUnmatchedCount,_tmpThumbnailUrl,_tmpTranscriptionStatus,_tmpTranscriptionFrontFileId,_tmpUnmatched,_tmpCqqAnswers,_tmpBadge,_tmpHomePhone,_tmpWorkPhone,_tmpMobilePhone,_tmpHomeAddress,_tmpWorkAddress,_tmpConsentGiven,_tmpCqqRespondent,_tmpThirdPartyCustomFields,_tmpVeltaZoRequests,_tmpDeleted,_tmpQualified,_tmpSearchFirstName,_tmpSearchLastName,_tmpSearchTitle,_tmpSearchCompany,_tmpSearchWorkCity,_tmpSearchWorkState,_tmpSearchWorkCountry,_tmpSortFirstName,_tmpSortLastName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest unmatched_count across all rows, deleted ones included, not a row count.
   * With no rows, or with only NULL values, MAX yields NULL, which reads back as 0.
   */
  @Override
  public int countAll() {
    // For example, three rows with unmatched_count 2, 5 and 0 give 5, while an empty table gives
    // one row holding NULL.
    final String _sql = "SELECT MAX(unmatched_count) FROM leads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // getInt on the NULL from an empty table returns 0, so an empty table and a table whose
        // highest count is 0 look the same to callers.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns leads whose transcription_status is one of the given values. The IN list gets one
   * placeholder per argument, so the SQL text changes with the number of statuses.
   */
  @Override
  public List<Lead> findLeadsByIds(final String... statuses) {
    // The query is built at call time because its placeholder count depends on statuses.length;
    // for example, three statuses give `IN (?,?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM leads WHERE transcription_status IN (");
    // statuses must not be null, since its length is read before anything else.
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of statuses. With none, the list is empty, SQLite
    // treats `IN ()` as false for every row, and the result is an empty list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in array order starting at position 1. A null element binds NULL, which
    // matches no row because `x IN (NULL)` is never true. A duplicate status only repeats a
    // placeholder and doesn't duplicate result rows.
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As in the other fixed-text readers, a missing column throws here, before the loop starts.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfLocalCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLocalLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_updated");
      final int _cursorIndexOfLocalLastPushed = CursorUtil.getColumnIndexOrThrow(_cursor, "local_last_pushed");
      final int _cursorIndexOfRawScannedBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_scanned_badge_text");
      final int _cursorIndexOfReferenceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id_hash");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_code");
      final int _cursorIndexOfUnmatchedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched_count");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
      final int _cursorIndexOfTranscriptionFrontFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_front_file_id");
      final int _cursorIndexOfUnmatched = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched");
      final int _cursorIndexOfCqqAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqAnswers");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "home_phone");
      final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "work_phone");
      final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_phone");
      final int _cursorIndexOfHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "home_address");
      final int _cursorIndexOfWorkAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "work_address");
      final int _cursorIndexOfConsentGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "consentGiven");
      final int _cursorIndexOfCqqRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "cqqRespondent");
      final int _cursorIndexOfThirdPartyCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartyCustomFields");
      final int _cursorIndexOfVeltaZoRequests = CursorUtil.getColumnIndexOrThrow(_cursor, "veltaZoRequests");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfQualified = CursorUtil.getColumnIndexOrThrow(_cursor, "qualified");
      final int _cursorIndexOfSearchFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_first_name");
      final int _cursorIndexOfSearchLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_last_name");
      final int _cursorIndexOfSearchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "search_title");
      final int _cursorIndexOfSearchCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "search_company");
      final int _cursorIndexOfSearchWorkCity = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_city");
      final int _cursorIndexOfSearchWorkState = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_state");
      final int _cursorIndexOfSearchWorkCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "search_work_country");
      final int _cursorIndexOfSortFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_first_name");
      final int _cursorIndexOfSortLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_last_name");
      // The list is sized to the matched row count. Rows come in SQLite's order, since no ORDER BY
      // is given.
      final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLocalCreatedAt);
        }
        final Date _tmpLocalCreatedAt = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt = __converters.toDate(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSource);
        final com.zenlavo.zenrazo.backend.services.lead.EntryType _tmpSource = __converters.entryTypeFromCode(_tmp_2);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final long _tmpLocalLastUpdated;
        _tmpLocalLastUpdated = _cursor.getLong(_cursorIndexOfLocalLastUpdated);
        final long _tmpLocalLastPushed;
        _tmpLocalLastPushed = _cursor.getLong(_cursorIndexOfLocalLastPushed);
        final String _tmpRawScannedBadgeText;
        if (_cursor.isNull(_cursorIndexOfRawScannedBadgeText)) {
          _tmpRawScannedBadgeText = null;
        } else {
          _tmpRawScannedBadgeText = _cursor.getString(_cursorIndexOfRawScannedBadgeText);
        }
        final String _tmpReferenceIdHash;
        if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
          _tmpReferenceIdHash = null;
        } else {
          _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
        }
        final String _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDeviceCode;
        if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
          _tmpDeviceCode = null;
        } else {
          _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
        }
        final int _tmpUnmatchedCount;
        _tmpUnmatchedCount = _cursor.getInt(_cursorIndexOfUnmatchedCount);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTranscriptionStatus;
        // The IN filter means transcription_status is never NULL on these rows; it always equals
        // one of the given statuses.
        if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
          _tmpTranscriptionStatus = null;
        } else {
          _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
        }
        final String _tmpTranscriptionFrontFileId;
        if (_cursor.isNull(_cursorIndexOfTranscriptionFrontFileId)) {
          _tmpTranscriptionFrontFileId = null;
        } else {
          _tmpTranscriptionFrontFileId = _cursor.getString(_cursorIndexOfTranscriptionFrontFileId);
        }
        final boolean _tmpUnmatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUnmatched);
        _tmpUnmatched = _tmp_3 != 0;
        final String _tmpCqqAnswers;
        if (_cursor.isNull(_cursorIndexOfCqqAnswers)) {
          _tmpCqqAnswers = null;
        } else {
          _tmpCqqAnswers = _cursor.getString(_cursorIndexOfCqqAnswers);
        }
        final String _tmpBadge;
        if (_cursor.isNull(_cursorIndexOfBadge)) {
          _tmpBadge = null;
        } else {
          _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        }
        final String _tmpHomePhone;
        if (_cursor.isNull(_cursorIndexOfHomePhone)) {
          _tmpHomePhone = null;
        } else {
          _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
        }
        final String _tmpWorkPhone;
        if (_cursor.isNull(_cursorIndexOfWorkPhone)) {
          _tmpWorkPhone = null;
        } else {
          _tmpWorkPhone = _cursor.getString(_cursorIndexOfWorkPhone);
        }
        final String _tmpMobilePhone;
        if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
          _tmpMobilePhone = null;
        } else {
          _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHomeAddress)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHomeAddress);
        }
        final Address _tmpHomeAddress = __converters.decodeKind(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfWorkAddress)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfWorkAddress);
        }
        final Address _tmpWorkAddress = __converters.decodeKind(_tmp_5);
        final boolean _tmpConsentGiven;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConsentGiven);
        _tmpConsentGiven = _tmp_6 != 0;
        final String _tmpCqqRespondent;
        if (_cursor.isNull(_cursorIndexOfCqqRespondent)) {
          _tmpCqqRespondent = null;
        } else {
          _tmpCqqRespondent = _cursor.getString(_cursorIndexOfCqqRespondent);
        }
        final String _tmpThirdPartyCustomFields;
        if (_cursor.isNull(_cursorIndexOfThirdPartyCustomFields)) {
          _tmpThirdPartyCustomFields = null;
        } else {
          _tmpThirdPartyCustomFields = _cursor.getString(_cursorIndexOfThirdPartyCustomFields);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfVeltaZoRequests)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfVeltaZoRequests);
        }
        final ArrayList<Attachment> _tmpVeltaZoRequests = __converters.decodeList(_tmp_7);
        final boolean _tmpDeleted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_8 != 0;
        final boolean _tmpQualified;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfQualified);
        _tmpQualified = _tmp_9 != 0;
        final String _tmpSearchFirstName;
        if (_cursor.isNull(_cursorIndexOfSearchFirstName)) {
          _tmpSearchFirstName = null;
        } else {
          _tmpSearchFirstName = _cursor.getString(_cursorIndexOfSearchFirstName);
        }
        final String _tmpSearchLastName;
        if (_cursor.isNull(_cursorIndexOfSearchLastName)) {
          _tmpSearchLastName = null;
        } else {
          _tmpSearchLastName = _cursor.getString(_cursorIndexOfSearchLastName);
        }
        final String _tmpSearchTitle;
        if (_cursor.isNull(_cursorIndexOfSearchTitle)) {
          _tmpSearchTitle = null;
        } else {
          _tmpSearchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        }
        final String _tmpSearchCompany;
        if (_cursor.isNull(_cursorIndexOfSearchCompany)) {
          _tmpSearchCompany = null;
        } else {
          _tmpSearchCompany = _cursor.getString(_cursorIndexOfSearchCompany);
        }
        final String _tmpSearchWorkCity;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCity)) {
          _tmpSearchWorkCity = null;
        } else {
          _tmpSearchWorkCity = _cursor.getString(_cursorIndexOfSearchWorkCity);
        }
        final String _tmpSearchWorkState;
        if (_cursor.isNull(_cursorIndexOfSearchWorkState)) {
          _tmpSearchWorkState = null;
        } else {
          _tmpSearchWorkState = _cursor.getString(_cursorIndexOfSearchWorkState);
        }
        final String _tmpSearchWorkCountry;
        if (_cursor.isNull(_cursorIndexOfSearchWorkCountry)) {
          _tmpSearchWorkCountry = null;
        } else {
          _tmpSearchWorkCountry = _cursor.getString(_cursorIndexOfSearchWorkCountry);
        }
        final String _tmpSortFirstName;
        if (_cursor.isNull(_cursorIndexOfSortFirstName)) {
          _tmpSortFirstName = null;
        } else {
          _tmpSortFirstName = _cursor.getString(_cursorIndexOfSortFirstName);
        }
        final String _tmpSortLastName;
        if (_cursor.isNull(_cursorIndexOfSortLastName)) {
          _tmpSortLastName = null;
        } else {
          _tmpSortLastName = _cursor.getString(_cursorIndexOfSortLastName);
        }
        final Lead _item_1;
        _item_1 = new Lead(_tmpLocalId,_tmpRemoteId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpTitle,_tmpCompany,_tmpLocalCreatedAt,_tmpUpdatedAt,_tmpSource,_tmpRating,_tmpNotes,_tmpLocalLastUpdated,_tmpLocalLastPushed,_tmpRawScannedBadgeText,_tmpReferenceIdHash,_tmpReferenceId,_tmpAppointmentId,_tmpDeviceName,_tmpDeviceCode,_tmpUnmatchedCount,_tmpThumbnailUrl,_tmpTranscriptionStatus,_tmpTranscriptionFrontFileId,_tmpUnmatched,_tmpCqqAnswers,_tmpBadge,_tmpHomePhone,_tmpWorkPhone,_tmpMobilePhone,_tmpHomeAddress,_tmpWorkAddress,_tmpConsentGiven,_tmpCqqRespondent,_tmpThirdPartyCustomFields,_tmpVeltaZoRequests,_tmpDeleted,_tmpQualified,_tmpSearchFirstName,_tmpSearchLastName,_tmpSearchTitle,_tmpSearchCompany,_tmpSearchWorkCity,_tmpSearchWorkState,_tmpSearchWorkCountry,_tmpSortFirstName,_tmpSortLastName);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Marks leads qualified: it sets qualified to 1, local_last_updated to updated and cqqRespondent
   * to respondent on rows whose local_id or remote id equals id. Raising local_last_updated above
   * local_last_pushed makes the lead show up in getActiveLeads.
   */
  @Override
  public void updateLeadSync(final String id, final String respondent, final long updated) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = markQualifiedStatement.acquire();
    int _argIndex = 1;
    // Binding follows the SQL text, not the signature: updated first, respondent second, then id
    // twice.
    _stmt.bindLong(_argIndex, updated);
    _argIndex = 2;
    if (respondent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, respondent);
    }
    _argIndex = 3;
    // The same id is bound to both the local_id and the remote `id` comparisons, so callers may
    // pass either kind of identifier. A null id binds NULL to both and updates nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // One statement changes all three columns at once, so a failure leaves none of them changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      markQualifiedStatement.release(_stmt);
    }
  }

  /**
   * Delegates to DefaultImpls.queryConsentedLeads with reference and account inside a transaction,
   * so every read it makes through this DAO sees one consistent state. The list it returns is
   * passed back unchanged after the commit.
   */
  @Override
  public List<Lead> findLeadsByStatus(final String reference, final String account) {
    __db.beginTransaction();
    try {
      // If the delegate throws, no success flag is set, the transaction ends rolled back, and no
      // list is returned.
      List<Lead> _result = DefaultImpls.queryConsentedLeads(this, reference, account);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Columns missing from the query's projection fall back to null, zero or false.
  public final Lead leadFromCursor(final Cursor cursor) {
    // getColumnIndex returns -1 for a name the projection lacks instead of throwing. That is what
    // lets findByQuery and queryLeadsRaw accept partial projections.
    final int _cursorIndexOfLocalId = cursor.getColumnIndex("local_id");
    final int _cursorIndexOfRemoteId = cursor.getColumnIndex("id");
    final int _cursorIndexOfFirstName = cursor.getColumnIndex("first_name");
    final int _cursorIndexOfLastName = cursor.getColumnIndex("last_name");
    final int _cursorIndexOfEmail = cursor.getColumnIndex("email");
    final int _cursorIndexOfPhoneNumber = cursor.getColumnIndex("phone_number");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfCompany = cursor.getColumnIndex("company");
    final int _cursorIndexOfLocalCreatedAt = cursor.getColumnIndex("local_created_at");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updated_date");
    final int _cursorIndexOfSource = cursor.getColumnIndex("source");
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    final int _cursorIndexOfNotes = cursor.getColumnIndex("notes");
    final int _cursorIndexOfLocalLastUpdated = cursor.getColumnIndex("local_last_updated");
    final int _cursorIndexOfLocalLastPushed = cursor.getColumnIndex("local_last_pushed");
    final int _cursorIndexOfRawScannedBadgeText = cursor.getColumnIndex("raw_scanned_badge_text");
    final int _cursorIndexOfReferenceIdHash = cursor.getColumnIndex("reference_id_hash");
    final int _cursorIndexOfReferenceId = cursor.getColumnIndex("reference_id");
    final int _cursorIndexOfAppointmentId = cursor.getColumnIndex("appointment_id");
    final int _cursorIndexOfDeviceName = cursor.getColumnIndex("device_name");
    final int _cursorIndexOfDeviceCode = cursor.getColumnIndex("device_code");
    final int _cursorIndexOfUnmatchedCount = cursor.getColumnIndex("unmatched_count");
    final int _cursorIndexOfThumbnailUrl = cursor.getColumnIndex("thumbnail_url");
    final int _cursorIndexOfTranscriptionStatus = cursor.getColumnIndex("transcription_status");
    final int _cursorIndexOfTranscriptionFrontFileId = cursor.getColumnIndex("transcription_front_file_id");
    final int _cursorIndexOfUnmatched = cursor.getColumnIndex("unmatched");
    final int _cursorIndexOfCqqAnswers = cursor.getColumnIndex("cqqAnswers");
    final int _cursorIndexOfBadge = cursor.getColumnIndex("badge");
    final int _cursorIndexOfHomePhone = cursor.getColumnIndex("home_phone");
    final int _cursorIndexOfWorkPhone = cursor.getColumnIndex("work_phone");
    final int _cursorIndexOfMobilePhone = cursor.getColumnIndex("mobile_phone");
    final int _cursorIndexOfHomeAddress = cursor.getColumnIndex("home_address");
    final int _cursorIndexOfWorkAddress = cursor.getColumnIndex("work_address");
    final int _cursorIndexOfConsentGiven = cursor.getColumnIndex("consentGiven");
    final int _cursorIndexOfCqqRespondent = cursor.getColumnIndex("cqqRespondent");
    final int _cursorIndexOfThirdPartyCustomFields = cursor.getColumnIndex("thirdPartyCustomFields");
    final int _cursorIndexOfVeltaZoRequests = cursor.getColumnIndex("veltaZoRequests");
    final int _cursorIndexOfDeleted = cursor.getColumnIndex("deleted");
    final int _cursorIndexOfQualified = cursor.getColumnIndex("qualified");
    final int _cursorIndexOfSearchFirstName = cursor.getColumnIndex("search_first_name");
    final int _cursorIndexOfSearchLastName = cursor.getColumnIndex("search_last_name");
    final int _cursorIndexOfSearchTitle = cursor.getColumnIndex("search_title");
    final int _cursorIndexOfSearchCompany = cursor.getColumnIndex("search_company");
    final int _cursorIndexOfSearchWorkCity = cursor.getColumnIndex("search_work_city");
    final int _cursorIndexOfSearchWorkState = cursor.getColumnIndex("search_work_state");
    final int _cursorIndexOfSearchWorkCountry = cursor.getColumnIndex("search_work_country");
    final int _cursorIndexOfSortFirstName = cursor.getColumnIndex("sort_first_name");
    final int _cursorIndexOfSortLastName = cursor.getColumnIndex("sort_last_name");
    final String _tmpLocalId;
    // -1 means the column is absent from the projection. For nullable fields, that case and a
    // stored NULL both give null.
    if (_cursorIndexOfLocalId == -1) {
      _tmpLocalId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLocalId)) {
        _tmpLocalId = null;
      } else {
        _tmpLocalId = cursor.getString(_cursorIndexOfLocalId);
      }
    }
    final String _tmpRemoteId;
    if (_cursorIndexOfRemoteId == -1) {
      _tmpRemoteId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRemoteId)) {
        _tmpRemoteId = null;
      } else {
        _tmpRemoteId = cursor.getString(_cursorIndexOfRemoteId);
      }
    }
    final String _tmpFirstName;
    if (_cursorIndexOfFirstName == -1) {
      _tmpFirstName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
      }
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName == -1) {
      _tmpLastName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = cursor.getString(_cursorIndexOfLastName);
      }
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      if (cursor.isNull(_cursorIndexOfEmail)) {
        _tmpEmail = null;
      } else {
        _tmpEmail = cursor.getString(_cursorIndexOfEmail);
      }
    }
    final String _tmpPhoneNumber;
    if (_cursorIndexOfPhoneNumber == -1) {
      _tmpPhoneNumber = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
        _tmpPhoneNumber = null;
      } else {
        _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
      }
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
    }
    final String _tmpCompany;
    if (_cursorIndexOfCompany == -1) {
      _tmpCompany = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCompany)) {
        _tmpCompany = null;
      } else {
        _tmpCompany = cursor.getString(_cursorIndexOfCompany);
      }
    }
    final Date _tmpLocalCreatedAt;
    // An absent date column gives null directly, without calling toDate. A present NULL is still
    // passed to toDate as null.
    if (_cursorIndexOfLocalCreatedAt == -1) {
      _tmpLocalCreatedAt = null;
    } else {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfLocalCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfLocalCreatedAt);
      }
      _tmpLocalCreatedAt = __converters.toDate(_tmp);
    }
    final Date _tmpUpdatedAt;
    if (_cursorIndexOfUpdatedAt == -1) {
      _tmpUpdatedAt = null;
    } else {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfUpdatedAt);
      }
      _tmpUpdatedAt = __converters.toDate(_tmp_1);
    }
    final com.zenlavo.zenrazo.backend.services.lead.EntryType _tmpSource;
    // An absent source column gives a null source. A present NULL reads as 0 and goes through
    // entryTypeFromCode(0) instead of yielding null directly.
    if (_cursorIndexOfSource == -1) {
      _tmpSource = null;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfSource);
      _tmpSource = __converters.entryTypeFromCode(_tmp_2);
    }
    final Float _tmpRating;
    if (_cursorIndexOfRating == -1) {
      _tmpRating = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRating)) {
        _tmpRating = null;
      } else {
        _tmpRating = cursor.getFloat(_cursorIndexOfRating);
      }
    }
    final String _tmpNotes;
    if (_cursorIndexOfNotes == -1) {
      _tmpNotes = null;
    } else {
      if (cursor.isNull(_cursorIndexOfNotes)) {
        _tmpNotes = null;
      } else {
        _tmpNotes = cursor.getString(_cursorIndexOfNotes);
      }
    }
    final long _tmpLocalLastUpdated;
    // An absent timestamp defaults to 0. For example, if a projection includes local_last_updated
    // but not local_last_pushed, a lead with local_last_updated 1500 gets pushed 0, so these two
    // fields alone would look like an unpushed edit.
    if (_cursorIndexOfLocalLastUpdated == -1) {
      _tmpLocalLastUpdated = 0L;
    } else {
      _tmpLocalLastUpdated = cursor.getLong(_cursorIndexOfLocalLastUpdated);
    }
    final long _tmpLocalLastPushed;
    if (_cursorIndexOfLocalLastPushed == -1) {
      _tmpLocalLastPushed = 0L;
    } else {
      _tmpLocalLastPushed = cursor.getLong(_cursorIndexOfLocalLastPushed);
    }
    final String _tmpRawScannedBadgeText;
    if (_cursorIndexOfRawScannedBadgeText == -1) {
      _tmpRawScannedBadgeText = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRawScannedBadgeText)) {
        _tmpRawScannedBadgeText = null;
      } else {
        _tmpRawScannedBadgeText = cursor.getString(_cursorIndexOfRawScannedBadgeText);
      }
    }
    final String _tmpReferenceIdHash;
    if (_cursorIndexOfReferenceIdHash == -1) {
      _tmpReferenceIdHash = null;
    } else {
      if (cursor.isNull(_cursorIndexOfReferenceIdHash)) {
        _tmpReferenceIdHash = null;
      } else {
        _tmpReferenceIdHash = cursor.getString(_cursorIndexOfReferenceIdHash);
      }
    }
    final String _tmpReferenceId;
    if (_cursorIndexOfReferenceId == -1) {
      _tmpReferenceId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfReferenceId)) {
        _tmpReferenceId = null;
      } else {
        _tmpReferenceId = cursor.getString(_cursorIndexOfReferenceId);
      }
    }
    final String _tmpAppointmentId;
    if (_cursorIndexOfAppointmentId == -1) {
      _tmpAppointmentId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAppointmentId)) {
        _tmpAppointmentId = null;
      } else {
        _tmpAppointmentId = cursor.getString(_cursorIndexOfAppointmentId);
      }
    }
    final String _tmpDeviceName;
    if (_cursorIndexOfDeviceName == -1) {
      _tmpDeviceName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDeviceName)) {
        _tmpDeviceName = null;
      } else {
        _tmpDeviceName = cursor.getString(_cursorIndexOfDeviceName);
      }
    }
    final String _tmpDeviceCode;
    if (_cursorIndexOfDeviceCode == -1) {
      _tmpDeviceCode = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDeviceCode)) {
        _tmpDeviceCode = null;
      } else {
        _tmpDeviceCode = cursor.getString(_cursorIndexOfDeviceCode);
      }
    }
    final int _tmpUnmatchedCount;
    // An absent unmatched_count defaults to 0, the same as a stored NULL or a stored zero.
    if (_cursorIndexOfUnmatchedCount == -1) {
      _tmpUnmatchedCount = 0;
    } else {
      _tmpUnmatchedCount = cursor.getInt(_cursorIndexOfUnmatchedCount);
    }
    final String _tmpThumbnailUrl;
    if (_cursorIndexOfThumbnailUrl == -1) {
      _tmpThumbnailUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
        _tmpThumbnailUrl = null;
      } else {
        _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
      }
    }
    final String _tmpTranscriptionStatus;
    if (_cursorIndexOfTranscriptionStatus == -1) {
      _tmpTranscriptionStatus = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
        _tmpTranscriptionStatus = null;
      } else {
        _tmpTranscriptionStatus = cursor.getString(_cursorIndexOfTranscriptionStatus);
      }
    }
    final String _tmpTranscriptionFrontFileId;
    if (_cursorIndexOfTranscriptionFrontFileId == -1) {
      _tmpTranscriptionFrontFileId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTranscriptionFrontFileId)) {
        _tmpTranscriptionFrontFileId = null;
      } else {
        _tmpTranscriptionFrontFileId = cursor.getString(_cursorIndexOfTranscriptionFrontFileId);
      }
    }
    final boolean _tmpUnmatched;
    // Absent boolean columns default to false, which can't be told apart from a stored 0.
    if (_cursorIndexOfUnmatched == -1) {
      _tmpUnmatched = false;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfUnmatched);
      _tmpUnmatched = _tmp_3 != 0;
    }
    final String _tmpCqqAnswers;
    if (_cursorIndexOfCqqAnswers == -1) {
      _tmpCqqAnswers = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCqqAnswers)) {
        _tmpCqqAnswers = null;
      } else {
        _tmpCqqAnswers = cursor.getString(_cursorIndexOfCqqAnswers);
      }
    }
    final String _tmpBadge;
    if (_cursorIndexOfBadge == -1) {
      _tmpBadge = null;
    } else {
      if (cursor.isNull(_cursorIndexOfBadge)) {
        _tmpBadge = null;
      } else {
        _tmpBadge = cursor.getString(_cursorIndexOfBadge);
      }
    }
    final String _tmpHomePhone;
    if (_cursorIndexOfHomePhone == -1) {
      _tmpHomePhone = null;
    } else {
      if (cursor.isNull(_cursorIndexOfHomePhone)) {
        _tmpHomePhone = null;
      } else {
        _tmpHomePhone = cursor.getString(_cursorIndexOfHomePhone);
      }
    }
    final String _tmpWorkPhone;
    if (_cursorIndexOfWorkPhone == -1) {
      _tmpWorkPhone = null;
    } else {
      if (cursor.isNull(_cursorIndexOfWorkPhone)) {
        _tmpWorkPhone = null;
      } else {
        _tmpWorkPhone = cursor.getString(_cursorIndexOfWorkPhone);
      }
    }
    final String _tmpMobilePhone;
    if (_cursorIndexOfMobilePhone == -1) {
      _tmpMobilePhone = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMobilePhone)) {
        _tmpMobilePhone = null;
      } else {
        _tmpMobilePhone = cursor.getString(_cursorIndexOfMobilePhone);
      }
    }
    final Address _tmpHomeAddress;
    // Absent address columns yield null without calling decodeKind, while a present NULL still
    // goes through decodeKind(null).
    if (_cursorIndexOfHomeAddress == -1) {
      _tmpHomeAddress = null;
    } else {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfHomeAddress)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfHomeAddress);
      }
      _tmpHomeAddress = __converters.decodeKind(_tmp_4);
    }
    final Address _tmpWorkAddress;
    if (_cursorIndexOfWorkAddress == -1) {
      _tmpWorkAddress = null;
    } else {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfWorkAddress)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfWorkAddress);
      }
      _tmpWorkAddress = __converters.decodeKind(_tmp_5);
    }
    final boolean _tmpConsentGiven;
    if (_cursorIndexOfConsentGiven == -1) {
      _tmpConsentGiven = false;
    } else {
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfConsentGiven);
      _tmpConsentGiven = _tmp_6 != 0;
    }
    final String _tmpCqqRespondent;
    if (_cursorIndexOfCqqRespondent == -1) {
      _tmpCqqRespondent = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCqqRespondent)) {
        _tmpCqqRespondent = null;
      } else {
        _tmpCqqRespondent = cursor.getString(_cursorIndexOfCqqRespondent);
      }
    }
    final String _tmpThirdPartyCustomFields;
    if (_cursorIndexOfThirdPartyCustomFields == -1) {
      _tmpThirdPartyCustomFields = null;
    } else {
      if (cursor.isNull(_cursorIndexOfThirdPartyCustomFields)) {
        _tmpThirdPartyCustomFields = null;
      } else {
        _tmpThirdPartyCustomFields = cursor.getString(_cursorIndexOfThirdPartyCustomFields);
      }
    }
    final ArrayList<Attachment> _tmpVeltaZoRequests;
    // An absent attachments column gives null, while a present NULL gives whatever decodeList
    // returns for null. Code reading attachments from Leads built from partial projections must
    // therefore accept null.
    if (_cursorIndexOfVeltaZoRequests == -1) {
      _tmpVeltaZoRequests = null;
    } else {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfVeltaZoRequests)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfVeltaZoRequests);
      }
      _tmpVeltaZoRequests = __converters.decodeList(_tmp_7);
    }
    final boolean _tmpDeleted;
    if (_cursorIndexOfDeleted == -1) {
      _tmpDeleted = false;
    } else {
      final int _tmp_8;
      _tmp_8 = cursor.getInt(_cursorIndexOfDeleted);
      _tmpDeleted = _tmp_8 != 0;
    }
    final boolean _tmpQualified;
    if (_cursorIndexOfQualified == -1) {
      _tmpQualified = false;
    } else {
      final int _tmp_9;
      _tmp_9 = cursor.getInt(_cursorIndexOfQualified);
      _tmpQualified = _tmp_9 != 0;
    }
    final String _tmpSearchFirstName;
    if (_cursorIndexOfSearchFirstName == -1) {
      _tmpSearchFirstName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSearchFirstName)) {
        _tmpSearchFirstName = null;
      } else {
        _tmpSearchFirstName = cursor.getString(_cursorIndexOfSearchFirstName);
      }
    }
    final String _tmpSearchLastName;
    if (_cursorIndexOfSearchLastName == -1) {
      _tmpSearchLastName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSearchLastName)) {
        _tmpSearchLastName = null;
      } else {
        _tmpSearchLastName = cursor.getString(_cursorIndexOfSearchLastName);
      }
    }
    final String _tmpSearchTitle;
    if (_cursorIndexOfSearchTitle == -1) {
      _tmpSearchTitle = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSearchTitle)) {
        _tmpSearchTitle = null;
      } else {
        _tmpSearchTitle = cursor.getString(_cursorIndexOfSearchTitle);
      }
    }
    final String _tmpSearchCompany;
    if (_cursorIndexOfSearchCompany == -1) {
      _tmpSearchCompany = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSearchCompany)) {
        _tmpSearchCompany = null;
      } else {
        _tmpSearchCompany = cursor.getString(_cursorIndexOfSearchCompany);
      }
    }
    final String _tmpSearchWorkCity;
    if (_cursorIndexOfSearchWorkCity == -1) {
      _tmpSearchWorkCity = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSearchWorkCity)) {
        _tmpSearchWorkCity = null;
      } else {
        _tmpSearchWorkCity = cursor.getString(_cursorIndexOfSearchWorkCity);
      }
    }
    final String _tmpSearchWorkState;
    if (_cursorIndexOfSearchWorkState == -1) {
      _tmpSearchWorkState = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSearchWorkState)) {
        _tmpSearchWorkState = null;
      } else {
        _tmpSearchWorkState = cursor.getString(_cursorIndexOfSearchWorkState);
      }
    }
    final String _tmpSearchWorkCountry;
    if (_cursorIndexOfSearchWorkCountry == -1) {
      _tmpSearchWorkCountry = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSearchWorkCountry)) {
        _tmpSearchWorkCountry = null;
      } else {
        _tmpSearchWorkCountry = cursor.getString(_cursorIndexOfSearchWorkCountry);
      }
    }
    final String _tmpSortFirstName;
    if (_cursorIndexOfSortFirstName == -1) {
      _tmpSortFirstName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSortFirstName)) {
        _tmpSortFirstName = null;
      } else {
        _tmpSortFirstName = cursor.getString(_cursorIndexOfSortFirstName);
      }
    }
    final String _tmpSortLastName;
    if (_cursorIndexOfSortLastName == -1) {
      _tmpSortLastName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSortLastName)) {
        _tmpSortLastName = null;
      } else {
        _tmpSortLastName = cursor.getString(_cursorIndexOfSortLastName);
      }
    }
    // Arguments follow the same order as in the other readers, and any field whose column was
    // absent carries the default chosen above.
    return new Lead(_tmpLocalId,_tmpRemoteId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpTitle,_tmpCompany,_tmpLocalCreatedAt,_tmpUpdatedAt,_tmpSource,_tmpRating,_tmpNotes,_tmpLocalLastUpdated,_tmpLocalLastPushed,_tmpRawScannedBadgeText,_tmpReferenceIdHash,_tmpReferenceId,_tmpAppointmentId,_tmpDeviceName,_tmpDeviceCode,_tmpUnmatchedCount,_tmpThumbnailUrl,_tmpTranscriptionStatus,_tmpTranscriptionFrontFileId,_tmpUnmatched,_tmpCqqAnswers,_tmpBadge,_tmpHomePhone,_tmpWorkPhone,_tmpMobilePhone,_tmpHomeAddress,_tmpWorkAddress,_tmpConsentGiven,_tmpCqqRespondent,_tmpThirdPartyCustomFields,_tmpVeltaZoRequests,_tmpDeleted,_tmpQualified,_tmpSearchFirstName,_tmpSearchLastName,_tmpSearchTitle,_tmpSearchCompany,_tmpSearchWorkCity,_tmpSearchWorkState,_tmpSearchWorkCountry,_tmpSortFirstName,_tmpSortLastName);
  }

  /**
   * Reports no converter classes. The LeadConverters instance this DAO relies on is created in its
   * own __converters field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
