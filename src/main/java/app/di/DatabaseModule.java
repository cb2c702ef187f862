/*
 * Builds the encrypted Room database and everything read from it. providePassword gets or creates
 * a random password, which it keeps encrypted in shared preferences. provideDatabase uses that
 * password to encrypt a plain database file if one exists, then opens the database through
 * SQLCipher with all migrations. The DAO methods read each DAO off that database, and each
 * repository method wraps one DAO. The steps depend on each other in order: password, then
 * database, then DAOs, then repositories. Exceptions from the crypto and database steps are
 * rethrown unchanged through sneakyThrow.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.util.Base64;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.commonsware.cwac.saferoom.SQLCipherUtils;
import com.commonsware.cwac.saferoom.SafeHelperFactory;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;

import app.data.dao.AppointmentDao;
import app.data.dao.AppointmentGuestDao;
import app.data.dao.AppointmentSummaryDao;
import app.data.dao.AssociationDao;
import app.data.dao.AttendeeDao;
import app.data.dao.AuditItemDao;
import app.data.dao.DocumentGroupDao;
import app.data.dao.DocumentGroupMappingDao;
import app.data.dao.VeltazoDocumentDao;
import app.data.dao.LeadAssociatedDataDao;
import app.data.dao.LeadDao;
import app.data.dao.StatusDao;

import app.data.repository.AppointmentGuestRepository;
import app.data.repository.AppointmentRepository;
import app.data.repository.AppointmentSummaryRepository;
import app.data.repository.AssociationRepository;
import app.data.repository.AttendeeRepository;
import app.data.repository.AuditItemRepository;
import app.data.repository.VeltazoDocumentGroupMappingRepository;
import app.data.repository.VeltazoDocumentGroupRepository;
import app.data.repository.VeltazoDocumentRepository;
import app.data.repository.LeadAssociatedDataRepository;
import app.data.repository.LeadRepository;
import app.data.repository.SecurePreferencesRepository;

import app.db.migrations.LeadDatabaseMigrations;

import storage.SecureStore;

import java.security.SecureRandom;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * The module holds no fields, so every method works only from its arguments. Method names such as
 * provideAccountDao do not follow the type they return, so match providers by their return type.
 */
public final class DatabaseModule
{
  /**
   * Each DAO method checks the database for null first, so a null db throws at once instead of
   * failing later inside Room.
   */
  public final LeadAssociatedDataDao provideFollowUpDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.leadAssociatedDataDao();
  }
  
  public final AppointmentDao provideAccountDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.appointmentDao();
  }
  
  public final AppointmentGuestDao provideContactDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.appointmentGuestDao();
  }
  
  /**
   * Repository methods build a new repository around the one DAO they are given, on every call.
   */
  public final AppointmentGuestRepository provideContactRepository(AppointmentGuestDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new AppointmentGuestRepository(dao);
  }
  
  public final AppointmentRepository provideAccountRepository(AppointmentDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new AppointmentRepository(dao);
  }
  
  public final AppointmentSummaryDao provideCompanyDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.appointmentSummaryDao();
  }
  
  public final AppointmentSummaryRepository provideCompanyRepository(AppointmentSummaryDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new AppointmentSummaryRepository(dao);
  }
  
  public final AssociationDao provideEventDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.associationDao();
  }
  
  public final AssociationRepository provideEventRepository(AssociationDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new AssociationRepository(dao);
  }
  
  public final StatusDao provideNoteDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.statusDao();
  }
  
  /**
   * Builds an AttendeeRepository from a StatusDao, so the DAO that provideNoteDao returns is what
   * feeds it.
   */
  public final AttendeeRepository provideNoteRepository(StatusDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new AttendeeRepository(dao);
  }
  
  public final AuditItemDao provideTagDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.auditItemDao();
  }
  
  public final AuditItemRepository provideTagRepository(AuditItemDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new AuditItemRepository(dao);
  }
  
  public final DocumentGroupDao provideQuestionDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.documentGroupDao();
  }
  
  public final DocumentGroupMappingDao provideResultDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.documentGroupMappingDao();
  }
  
  public final VeltazoDocumentDao provideScanDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.veltazoDocumentDao();
  }
  
  public final AttendeeDao provideSessionDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.attendeeDao();
  }
  
  public final LeadAssociatedDataRepository provideFollowUpRepository(LeadAssociatedDataDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new LeadAssociatedDataRepository(dao);
  }
  
  /**
   * Opens LeadRetrieval.db with dbPassword as the SQLCipher key. The password must be the same on
   * every launch, because a file encrypted under one password will not open with another.
   */
  public final CalroNiaDatabase provideDatabase(CalroNiaApp app, String dbPassword)
  {
    try
    {
      Intrinsics.checkNotNullParameter(app, "app");
      Intrinsics.checkNotNullParameter(dbPassword, "dbPassword");
      // An existing plain database file is encrypted in place before it is opened
      if (SQLCipherUtils.getDatabaseState(app, "LeadRetrieval.db") == SQLCipherUtils.State.UNENCRYPTED)
      {
        // encrypt takes a char array, so the string is converted. The file is encrypted under the
        // same password the helper factory uses below, which lets the open that follows succeed.
        char[] passwordChars = dbPassword.toCharArray();
        Intrinsics.checkNotNullExpressionValue(passwordChars, "this as java.lang.String).toCharArray()");
        SQLCipherUtils.encrypt(app, "LeadRetrieval.db", passwordChars);
      }
      // The password is passed as a SpannableStringBuilder, the editable text form that fromUser
      // accepts as the passphrase.
      SafeHelperFactory helperFactory = SafeHelperFactory.fromUser(new SpannableStringBuilder(dbPassword));
      // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing. The file
      // name here must match the one checked and encrypted above.
      RoomDatabase.Builder<CalroNiaDatabase> builder = Room.databaseBuilder(app, CalroNiaDatabase.class, "LeadRetrieval.db").openHelperFactory(helperFactory).allowMainThreadQueries();
      // Every migration from LeadDatabaseMigrations is registered, because Room refuses to open an
      // older schema version that has no migration path to the current one.
      Migration[] migrations = LeadDatabaseMigrations.all();
      RoomDatabase database = builder.addMigrations(Arrays.copyOf(migrations, migrations.length)).build();
      Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(\n       \u2026\n                .build()");
      return (CalroNiaDatabase)database;
    }
    catch (Throwable thrown)
    {
      // Any failure, checked or not, leaves through sneakyThrow unwrapped, so callers see the
      // original exception type.
      throw sneakyThrow(thrown);
    }
  }
  
  public final LeadDao provideLeadDao(CalroNiaDatabase db)
  {
    Intrinsics.checkNotNullParameter(db, "db");
    return db.leadDao();
  }
  
  public final LeadRepository provideLeadRepository(LeadDao leadDao)
  {
    Intrinsics.checkNotNullParameter(leadDao, "leadDao");
    return new LeadRepository(leadDao);
  }
  
  public final VeltazoDocumentGroupMappingRepository provideResultRepository(DocumentGroupMappingDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new VeltazoDocumentGroupMappingRepository(dao);
  }
  
  public final VeltazoDocumentGroupRepository provideQuestionRepository(DocumentGroupDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new VeltazoDocumentGroupRepository(dao);
  }
  
  public final VeltazoDocumentRepository provideScanRepository(VeltazoDocumentDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new VeltazoDocumentRepository(dao);
  }
  
  public final SecurePreferencesRepository provideSessionRepository(AttendeeDao dao)
  {
    Intrinsics.checkNotNullParameter(dao, "dao");
    return new SecurePreferencesRepository(dao);
  }
  
  // 32 random bytes, Base64-encoded, used as a new database password
  public final String generatePassword()
  {
    // Base64 flag 0 is DEFAULT, which ends the text with a newline. With 32 bytes the text is 44
    // characters plus that newline, and that exact string becomes the stored and used password.
    byte[] randomBytes = new byte[32];
    new SecureRandom().nextBytes(randomBytes);
    String encoded = Base64.encodeToString(randomBytes, 0);
    Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(randomBytes, Base64.DEFAULT)");
    return encoded;
  }
  
  // Returns the stored database password, creating and storing an encrypted one on first use
  public final String providePassword(CalroNiaApp app)
  {
    try
    {
      Intrinsics.checkNotNullParameter(app, "app");
      // SecureStore holds the key that encrypts the password. Its alias, encrypted_password, is
      // the same string as the preference key used below.
      SecureStore secureStore = new SecureStore(app);
      // The preferences file lc_app_module keeps only the encrypted form of the password.
      SharedPreferences preferences = app.getSharedPreferences("lc_app_module", Context.MODE_PRIVATE);
      String storedPassword = preferences.getString("encrypted_password", "");
      String password;
      // A missing or empty stored value counts as first use. A non-empty value is decrypted, so a
      // failed decrypt propagates as an exception rather than producing a new password.
      if (storedPassword != null && storedPassword.length() != 0)
      {
        password = secureStore.decrypt("encrypted_password", storedPassword);
      }
      else
      {
        password = generatePassword();
        // createKey runs before encrypt so that a key exists under the alias when encrypt is
        // called.
        secureStore.createKey("encrypted_password");
        String encryptedPassword = secureStore.encrypt("encrypted_password", password);
        // apply writes in the background while the plain password is returned at once. If the
        // stored value is later lost while the database file remains, a new password is generated,
        // and the existing encrypted file will not open with it.
        preferences.edit().putString("encrypted_password", encryptedPassword).apply();
      }
      return password;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  // Rethrows any throwable unchanged without declaring checked exceptions
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Callers write throw sneakyThrow(...) so the statement ends control flow, even though the
    // exception is actually thrown inside this method.
    throw (T)thrown;
  }
}
